package lv.shortcut.features.packaging.model

import lv.shortcut.android.Text

/** A row of the packaging screen. */
data class ServiceGroup(val title: Text, val description: Text?, val services: List<ServiceItem>)
