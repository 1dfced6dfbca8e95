/*
 * Declares an empty public class with no fields or methods.
 */
package com.veldefen.smart.heatpump.model.repository;

public class RoomDataRepo {
}
