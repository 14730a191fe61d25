/*
 * Lombok message body for a maintenance notice: record id, vehicle, remaining time as text, notice
 * type and VIN.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class KafkaMaintenance {
    private Long id;
    private Long vehicleId;
    private String remainTime;
    private Integer noticeType;
    private String vin;

    /**
     * Sets every field except vin, which stays null until its setter is called.
     */
    public KafkaMaintenance(Long id, Long vehicleId, String remainTime, Integer noticeType) {
        this.id = id;
        this.vehicleId = vehicleId;
        this.remainTime = remainTime;
        this.noticeType = noticeType;
    }
}
