/*
 * Declares an empty interface; implementers inherit no members or obligations.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

interface HomeEvent
