/*
 * Checks that ExchangeTaskRunner fails hung tasks and deletes old ones in tb_exchange_task.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class ExchangeTaskRunnerTest extends JobTestSupport {

    @Autowired
    ExchangeTaskRunner exchangeTaskRunner;

    @Test
    void hungTasksFailAndTasksOlderThanSevenDaysGo() throws Exception {
        clear("nrvp", "tb_exchange_task");
        // Rows are id, task_status, then a time: status 0 two hours old, status 0 ten minutes old,
        // status 1 two hours old, and status 1 eight days old.
        db("nrvp").update("INSERT INTO tb_exchange_task VALUES (1, 0, NOW() - INTERVAL 2 HOUR),"
                + " (2, 0, NOW() - INTERVAL 10 MINUTE), (3, 1, NOW() - INTERVAL 2 HOUR), (4, 1, NOW() - INTERVAL 8 DAY)");

        exchangeTaskRunner.run();

        // Task 1, status 0 for two hours, becomes 2, task 2, status 0 for ten minutes, stays 0,
        // and task 4, eight days old, is deleted.
        assertThat(db("nrvp").queryForList("SELECT CONCAT(id, ':', task_status) FROM tb_exchange_task ORDER BY id",
                String.class)).containsExactly("1:2", "2:0", "3:1");
    }
}
