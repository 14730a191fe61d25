/*
 * Declares an empty public class with no fields or methods.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

public class PlatformVehicleRelation {
}
