/*
 * Seeds tb_user rows in the nrvp database, runs the user-expiry job once and checks how each row's
 * valid_flag and pw_valid_flag change with its expiry time, password age and del_flag.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.JobTestSupport;

class UserExpiresSyncRunnerTest extends JobTestSupport {

    @Autowired
    UserExpiresSyncRunner userExpiresSyncRunner;

    @Test
    void expiredAccountsLoseValidFlagAndOldPasswordsLosePwValidFlag() throws Exception {
        clear("nrvp", "tb_user");
        db("nrvp").update("INSERT INTO tb_user (id, valid_flag, pw_valid_flag, expires_time, last_update_pw_time, del_flag)"
                + " VALUES (1, 1, 1, NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 1 DAY, 0),"
                + " (2, 1, 1, NOW() + INTERVAL 9 DAY, NOW() - INTERVAL 91 DAY, 0),"
                + " (3, 1, 1, NOW() + INTERVAL 9 DAY, NOW() - INTERVAL 90 DAY, 0),"
                + " (4, 1, 1, NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 91 DAY, 0),"
                + " (5, 1, 1, NOW() - INTERVAL 1 DAY, NOW() - INTERVAL 91 DAY, 1)");

        userExpiresSyncRunner.run();

        // Each string is id:valid_flag pw_valid_flag; a row past expires_time keeps pw_valid_flag
        // (rows 1, 4), a password exactly 90 days old stays valid while 91 days loses it (rows 3,
        // 2), and the del_flag=1 row 5 is left unchanged.
        assertThat(db("nrvp").queryForList("SELECT CONCAT(id, ':', valid_flag, pw_valid_flag) FROM tb_user ORDER BY id",
                String.class)).containsExactly("1:01", "2:10", "3:11", "4:01", "5:11");
    }
}
