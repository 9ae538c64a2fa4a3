package tv.gardalix.androidtv.features.moviedetail
