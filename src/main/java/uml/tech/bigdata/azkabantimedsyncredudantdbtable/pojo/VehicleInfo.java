/*
 * Carries one wide-table row together with looked-up organisation and model names and terminal,
 * sleep, status, location, forwarding, alarm and linkage fields.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.Date;

import lombok.Data;

/**
 * 大宽表tw_nrv_redundant一行; id不是列, 在库提醒中为车辆id或新提醒id
 */
@Data
public class VehicleInfo {
    private Long id;
    private Long vehicleId;
    private String vin;
    private String lpn;
    private String mein;
    private String meinDynamic;
    private Long orgId;
    private String orgName;
    private String orgIdPath;
    private Long vehicleModelId;
    private String vehicleModel;
    private String vehicleModelName;
    private Integer energyType;
    private Long tenantId;
    private Integer machineType;
    private Double fuelTankCapacity;
    private Double engineTorque;
    private Double rsTankCapacity;
    private Integer inventoryStatus;
    private Date inventoryUpdateTime;
    private Date exFactoryTime;
    private Date vehicleCreateTime;
    /**
     * Days in inventory; SyncRunnerTest expects days since vehicle creation for status 100, since
     * the inventory update for 200, and since ex-factory for 300, with null for 400. For example,
     * a vehicle created 30 days ago with status 100 gives 30.
     */
    private Integer inventoryUpdateDuration;
    private Long terminalId;
    private String did;
    private String iccid;
    private String terminalModel;
    private String securityChipId;
    private String securityChipModel;
    private String terminalSoftwareVersion;
    private Date lastBindTime;
    /**
     * SyncRunnerTest expects the days since the later of the last bind time and realtime field
     * 3014, or 100000 when the did has no realtime value. For example, bound 10 days ago with 3014
     * three days ago gives 3.
     */
    private Integer sleepDays;
    private Integer sleepTv;
    private Integer sleepTimes;
    private Integer accStatus;
    private Integer jobFlag;
    private Date lastJobTime;
    private Integer alarmStatus;
    private Integer lockStatus;
    private Integer onlineStatus;
    private Integer lockEnableFlag;
    private Double lon;
    private Double lat;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private Date locationTime;
    private Date accessTime;
    private Date lastReceivedTime;
    private Date lastForwardingTime;
    private Integer forwardingRealtimeStatus;
    private Date lastAlarmHappenTime;
    private Integer lastAlarmStatus;
    private Double lastAlarmLon;
    private Double lastAlarmLat;
    private Integer trinityEnableFlag;
    private Integer trinityLinkStatus;
    private Date trinityFeedbackTime;
    private Integer trinityForwardingNum;
}
