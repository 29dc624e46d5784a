package com.mivorio.dev649829.app704551;

import android.app.Application;

/**
 * Stand-in for the push-messaging service's application base class. It registers with no service:
 * the app runs as a plain Application.
 */
public class AirBopApplication extends Application {
}
