// Stand-in for the Firebase entry object (receiver of the Kotlin extensions).
package com.google.firebase

object Firebase
