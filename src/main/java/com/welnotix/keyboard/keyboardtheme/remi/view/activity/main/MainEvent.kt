/*
 * Declares an empty marker type with no members, so any class can implement it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

interface MainEvent
