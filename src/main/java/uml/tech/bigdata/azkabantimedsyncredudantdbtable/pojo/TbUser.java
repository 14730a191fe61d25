/*
 * Lombok bean for a user: name, validity and password-validity flags, expiry and password-update
 * times, and deletion flag.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.Date;

import lombok.Data;

@Data
public class TbUser {
    private Long id;
    private String userName;
    private Integer validFlag;
    private Integer pwValidFlag;
    private Date expiresTime;
    private Date lastUpdatePwTime;
    private Integer delFlag;
}
