package com.valbelio.kantar.feature.tutorial.event;

import java.io.Serializable;

/**
 * <strong>EventTutorialWrappedEventType</strong> -> A carrier object that can be used to deliver
 * the specified event type in a TutorialActivity as the result of a tutorial page custom View
 * implementation.
 */
public class EventTutorialWrappedEventType implements Serializable {

    /**
     * Holds the event type, not an instance; the receiver creates the event. Class objects are
     * serializable.
     */
    public Class<?> sourceEventType;

    public EventTutorialWrappedEventType(Class<?> sourceEventType) {
        this.sourceEventType = sourceEventType;
    }
}
