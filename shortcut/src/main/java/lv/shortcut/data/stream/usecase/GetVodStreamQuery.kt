package lv.shortcut.data.stream.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.stream.StreamRepository
import lv.shortcut.model.Vod

/** The stream of a film or episode. */
class GetVodStreamQuery @Inject constructor(
    private val streamRepository: StreamRepository,
) {
    operator fun invoke(vodId: Vod.Id): Single<String> = streamRepository.getVodStream(vodId)
}
