package lv.shortcut.android

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SavedStateHandle under key, so it survives process death. Reading it
 * before a value was saved is an error.
 */
fun <T> SavedStateHandle.property(key: String): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            get<T>(key) ?: error("No value saved under $key")

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            set(key, value)
        }
    }
