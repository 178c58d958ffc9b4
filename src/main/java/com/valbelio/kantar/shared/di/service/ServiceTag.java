/*
 * Marker interface with no methods of its own.
 */
package com.valbelio.kantar.shared.di.service;

public interface ServiceTag {
}
