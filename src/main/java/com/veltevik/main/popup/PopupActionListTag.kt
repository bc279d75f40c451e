package com.veltevik.main.popup

/**
 * Which popup sequence a PopupScheduler prepares.
 */
enum class PopupActionListTag {
    /** The location-information consent, before a map shows the user's position. */
    LOCATION,

    /** The main screen's start-up popups, the push consent first; their end replays a first run's kept intent. */
    MAIN
}
