package com.veltevik.outlet.listener

/**
 * Implemented by the outlet page that a holder asks to send its shop requests again; the old and
 * the new shop view each extend it with their own request.
 */
interface IRequestOutletApiListener
