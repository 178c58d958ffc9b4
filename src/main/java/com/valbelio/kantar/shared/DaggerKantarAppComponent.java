/*
 * Static factory that returns a new AppComponentBuilder on each call; the private constructor
 * blocks instantiation.
 */
package com.valbelio.kantar.shared;

import app.di3.AppComponentBuilder;

public final class DaggerKantarAppComponent {
  private DaggerKantarAppComponent() {}

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }
}
