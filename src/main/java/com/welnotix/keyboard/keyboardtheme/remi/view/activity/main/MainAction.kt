/*
 * Declares an empty sealed interface whose subtypes must share this module and package.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

sealed interface MainAction{}
