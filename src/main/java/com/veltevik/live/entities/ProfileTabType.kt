package com.veltevik.live.entities

enum class ProfileTabType { OPEN, END }
