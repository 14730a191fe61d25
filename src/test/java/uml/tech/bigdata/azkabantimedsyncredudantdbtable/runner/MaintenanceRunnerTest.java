/*
 * Checks that MaintenanceRunner compares engine seconds from Redis realtime field 4163 with each
 * maintenance threshold, marks the rows reached and publishes one notice for each marked row.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class MaintenanceRunnerTest extends JobTestSupport {

    @Autowired
    MaintenanceRunner maintenanceRunner;

    @Test
    void rowsWhoseThresholdTheEngineHoursReachAreMarkedAndNoticed() throws Exception {
        clear("nrvp", "tw_nrv_redundant", "tb_vehicle_maintenance_content");
        db("nrvp").update("INSERT INTO tw_nrv_redundant (vehicle_id, did) VALUES (1, 'MD1'), (2, 'MD2')");
        // MD1 reports 36059 engine seconds and MD2 3600.
        realtime("MD1", null, 36000 + 59);
        realtime("MD2", null, 3600);
        // Vehicle 1 has thresholds 10.9 and 11, and vehicle 2 has threshold 5, all unflagged.
        db("nrvp").update("INSERT INTO tb_vehicle_maintenance_content (id, vehicle_id, mh_stat_type_value, remind_flag)"
                + " VALUES (11, 1, 10.9, 0), (12, 1, 11, 0), (13, 2, 5, 0)");

        maintenanceRunner.run();

        // remind_time IS NOT NULL gives 1 or 0, so each string is the id, the flag, then that bit;
        // only row 11 is flagged with a time.
        assertThat(db("nrvp").queryForList("SELECT CONCAT(id, ':', remind_flag, remind_time IS NOT NULL)"
                + " FROM tb_vehicle_maintenance_content ORDER BY id", String.class)).containsExactly("11:11", "12:00", "13:00");
        // A single publish for the one marked row, keyed by its id 11, with vehicleId 1 and
        // noticeType 2.
        assertThat(PUBLISHED).hasSize(1);
        JSONObject message = JSONUtil.parseObj(PUBLISHED.get(0));
        assertThat(message.getStr("topic")).isEqualTo("NOTICE_MAINTENANCE");
        assertThat(message.getStr("key")).isEqualTo("11");
        assertThat((Map<String, Object>) JSONUtil.parseObj(message.getStr("data"))).containsEntry("vehicleId", 1).containsEntry("noticeType", 2);
    }
}
