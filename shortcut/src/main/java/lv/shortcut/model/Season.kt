package lv.shortcut.model

data class Season(val episodes: List<MovieDetails>)
