package com.google.android.ump;

/** Stand-in for the User Messaging Platform's ConsentDebugSettings (the app passes none). */
public class ConsentDebugSettings {
}
