package com.veltevik.chat.refac.repository

import javax.inject.Inject
import javax.inject.Singleton

/** 처음 쓰는 사람에게 보이는 안내. */
@Singleton
class TutorialRepository @Inject constructor() : Repository()
