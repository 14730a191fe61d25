/*
 * Holds a vehicle count and coordinates for one place, and nests further nodes of the same type
 * under children.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.List;

import lombok.Data;

/**
 * 省级条目的cityName为省名, children为其下各市
 */
@Data
public class VehicleDistributionResult {
    private String cityName;
    private Double lat;
    private Double lon;
    private Integer vehicleNumber;
    private List<VehicleDistributionResult> children;
}
