package com.veltevik.mytmon.pushalarmy.type

/**
 * Why a keyword alarm could not be added; the push inbox shows a popup for each.
 */
sealed class ErrorPopupType

/** The keyword is registered already. */
class Duplication : ErrorPopupType()

/** The keyword is shorter than two characters. */
class TextLength : ErrorPopupType()

/** The keyword is on the server's list of keywords that can't be registered. */
class LimitedKeyword(val keyword: String) : ErrorPopupType()

/** The server refused the keyword with this message. */
class ServerResponse(val message: String) : ErrorPopupType()
