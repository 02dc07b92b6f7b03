/*
 * Kinds of service ServiceLauncher can start; Package is the only value.
 */
package com.telnelor.service;

public enum ServiceType {
    Package
}
