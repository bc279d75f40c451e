package com.veltevik.home.photoreview.data

/**
 * The photo review screens' model of what the second round of calls loaded; the list itself lives in
 * PhotoReviewDataSet, so nothing is kept here yet.
 */
class PhotoReviewData
