/*
 * Checks which wide-table vehicles MachineFilingInfoRunner files into tb_machine_info_filing and
 * which values it copies. Each test starts from empty tables, inserts vehicles through vehicle,
 * runs the runner once and reads the filing table back.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class MachineFilingInfoRunnerTest extends JobTestSupport {

    @Autowired
    MachineFilingInfoRunner machineFilingInfoRunner;

    @BeforeEach
    void seed() {
        clear("nrvp", "tw_nrv_redundant", "tb_machine_info_filing");
    }

    /**
     * Inserts one wide-table row with VIN "V"+id, bound the given number of days before now, with
     * fixed values in every other copied column.
     */
    private void vehicle(long id, int boundDaysAgo, int machineType) {
        db("nrvp").update("INSERT INTO tw_nrv_redundant (vehicle_id, vin, did, org_id, lpn, mein, mein_dynamic,"
                + " vehicle_model_id, tenant_id, machine_type, fuel_tank_capacity, engine_torque, rs_tank_capacity,"
                + " terminal_model, security_chip_id, security_chip_model, last_bind_time) VALUES (?, ?, 'FD', 2, 'L', 'M',"
                + " 'DYN', 7, 3, ?, 100, 200, 20, 'TM', 'SC', 'SCM', NOW() - INTERVAL ? DAY)", id, "V" + id, machineType,
                boundDaysAgo);
    }

    @Test
    void vehiclesBoundInTheLastThreeDaysWithoutFilingGetOne() throws Exception {
        // Vehicle 1 was bound a day ago and vehicle 2 four days ago, outside the window; vehicle 3
        // was bound today but already has filing 30.
        vehicle(1, 1, 1);
        vehicle(2, 4, 1);
        vehicle(3, 0, 1);
        db("nrvp").update("INSERT INTO tb_machine_info_filing (id, vehicle_id, vin) VALUES (30, 3, 'V3')");

        machineFilingInfoRunner.run();

        // Only V1 and V3 remain, V3 once, so the existing filing blocks a duplicate and vehicle 2
        // is skipped.
        assertThat(db("nrvp").queryForList("SELECT vin FROM tb_machine_info_filing ORDER BY vin", String.class))
                .containsExactly("V1", "V3");
        Map<String, Object> filing = db("nrvp").queryForMap("SELECT * FROM tb_machine_info_filing WHERE vin = 'V1'");
        // The filing copies wide-table values, for example engine_torque 200.0 from the seeded
        // 200, and adds emission_standard 4, which the seed never supplies.
        assertThat(filing).containsEntry("vehicle_id", 1L).containsEntry("did", "FD").containsEntry("org_id", 2L)
                .containsEntry("mein_dynamic", "DYN").containsEntry("security_chip_model", "SCM")
                .containsEntry("emission_standard", 4).containsEntry("machine_type", 1).containsEntry("engine_torque", 200.0)
                .containsEntry("vehicle_model_id", 7L).containsEntry("tenant_id", 3L);
        // The seed sets neither id nor create_time, so the runner or the database must fill them.
        assertThat(filing.get("id")).isNotNull();
        assertThat(filing.get("create_time")).isNotNull();
    }

    @Test
    void activationModeIsOneForMachineTypeOneAndTwoOtherwise() throws Exception {
        vehicle(1, 1, 1);
        vehicle(2, 1, 2);
        vehicle(3, 1, 3);

        machineFilingInfoRunner.run();

        // Rows come back in VIN order V1, V2, V3, matching machine types 1, 2 and 3.
        assertThat(db("nrvp").queryForList("SELECT activation_mode FROM tb_machine_info_filing ORDER BY vin",
                Integer.class)).containsExactly(1, 2, 2);
    }
}
