/*
 * Starts the Spring Boot application, registering every MyBatis mapper interface found in the
 * mapper package and its subpackages, and turns off Redis auto-configuration so no Redis
 * connection beans are built.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

@MapperScan("uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper")
@SpringBootApplication(exclude = {RedisAutoConfiguration.class})
public class AzkabanTimedsyncRedudantdbtableApplication {

    public static void main(String[] args) {
        SpringApplication.run(AzkabanTimedsyncRedudantdbtableApplication.class, args);
    }


}
