/*
 * Declares an empty abstract base class with no fields or methods.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

public abstract class ActivityRegistry {
}
