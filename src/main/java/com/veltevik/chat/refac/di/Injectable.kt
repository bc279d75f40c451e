/*
 * Marker with no members; AppInjector injects only fragments implementing it.
 */
package com.veltevik.chat.refac.di

interface Injectable
