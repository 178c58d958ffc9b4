/*
 * Declares an empty class; TutorialModel uses its type as the default skip event.
 */
package com.valbelio.kantar.feature.tutorial.event;

public class EventTutorialSkip {}
