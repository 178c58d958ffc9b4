package com.valbelio.kantar.shared.di.service;

/**
 * User shared preferences contract.
 */
public interface UserPrefsContract {
}
