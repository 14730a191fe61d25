/*
 * Checks SaleMaintenanceRunner, which reads each wide-table vehicle's realtime engine seconds and
 * its sale reminders. A used vehicle loses its reminders and gets one VEHICLE_SALE publish, while
 * an unused one gets a new reminder row at each 90-day mark since creation. Each test starts from
 * empty tables and seeds through vehicle.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class SaleMaintenanceRunnerTest extends JobTestSupport {

    @Autowired
    SaleMaintenanceRunner saleMaintenanceRunner;

    @BeforeEach
    void seed() {
        clear("nrvp", "tw_nrv_redundant", "tb_vehicle_sale_remind");
    }

    /**
     * Seeds a wide-table row created the given days ago and one reminder row whose id equals the
     * vehicle id, plus a realtime value when did is given.
     */
    private void vehicle(long id, String did, int inventoryStatus, int createdDaysAgo, long engineSeconds) {
        db("nrvp").update("INSERT INTO tw_nrv_redundant (vehicle_id, vin, did, inventory_status, vehicle_create_time)"
                + " VALUES (?, ?, ?, ?, NOW() - INTERVAL ? DAY)", id, "V" + id, did, inventoryStatus, createdDaysAgo);
        db("nrvp").update("INSERT INTO tb_vehicle_sale_remind VALUES (?, ?, ?, NOW())", id, id, "V" + id);
        if (did != null) {
            realtime(did, null, engineSeconds);
        }
    }

    /**
     * Space-joined vehicle ids of all reminder rows, oldest first within a vehicle, so a repeated
     * id means a new reminder was added.
     */
    private String reminders() {
        return String.join(" ", db("nrvp").queryForList(
                "SELECT vehicle_id FROM tb_vehicle_sale_remind ORDER BY vehicle_id, create_time", String.class));
    }

    @Test
    void usedVehiclesLoseTheirRemindersAndAreNoticedUnusedOnesGetOneEveryNinetyDays() throws Exception {
        // Vehicle 1 has 36000 s (10 h) with status 100; vehicle 2 has 35999 s, one short, and was
        // created exactly 90 days ago.
        vehicle(1, "SD1", 100, 200, 36000);
        vehicle(2, "SD2", 200, 90, 35999);

        saleMaintenanceRunner.run();

        // "2 2" means vehicle 1's reminder is gone and vehicle 2 has its old one plus a new one.
        assertThat(reminders()).isEqualTo("2 2");
        assertThat(PUBLISHED).hasSize(1);
        JSONObject message = JSONUtil.parseObj(PUBLISHED.get(0));
        assertThat(message.getStr("topic")).isEqualTo("VEHICLE_SALE");
        assertThat(message.getStr("key")).isEqualTo("1");
        // The message data carries vehicleId, vin and noticeType 3.
        assertThat((Map<String, Object>) JSONUtil.parseObj(message.getStr("data"))).containsEntry("vehicleId", 1).containsEntry("vin", "V1")
                .containsEntry("noticeType", 3);
    }

    @Test
    void noReminderBetweenNinetyDayMarksWithoutDidOrOnceSold() throws Exception {
        // Vehicles 1 and 2, at 91 and 179 days, fall between marks; vehicle 3 has no did; 4 and 5
        // have status 300, 5 even with 10 h; vehicle 6, at 180 days, is on a mark.
        vehicle(1, "SD1", 100, 91, 0);
        vehicle(2, "SD2", 100, 179, 0);
        vehicle(3, null, 100, 90, 0);
        vehicle(4, "SD4", 300, 90, 0);
        vehicle(5, "SD5", 300, 200, 36000);
        vehicle(6, "SD6", 100, 180, 0);

        saleMaintenanceRunner.run();

        // Only vehicle 6 gains a second row, and nothing is published.
        assertThat(reminders()).isEqualTo("1 2 3 4 5 6 6");
        assertThat(PUBLISHED).isEmpty();
    }
}
