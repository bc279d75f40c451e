package com.veltevik.live

/** An item of the media lists (schedule, replay, curation). */
interface MediaCommonItem
