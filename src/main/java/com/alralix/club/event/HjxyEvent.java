/*
 * Declares an empty type with no fields or methods, so an instance carries nothing beyond its
 * class.
 */
package com.alralix.club.event;

public class HjxyEvent {
}
