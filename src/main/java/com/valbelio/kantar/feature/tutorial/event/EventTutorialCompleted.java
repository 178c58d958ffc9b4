/*
 * Declares an empty class; only its type carries any meaning.
 */
package com.valbelio.kantar.feature.tutorial.event;

public class EventTutorialCompleted {}
