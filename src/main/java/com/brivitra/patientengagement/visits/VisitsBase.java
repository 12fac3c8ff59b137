/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.brivitra.patientengagement.visits;

public abstract class VisitsBase {
}
