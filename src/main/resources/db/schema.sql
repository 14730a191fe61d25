-- nrvp, bigdata, farm, passport 四个库共用的表结构
CREATE TABLE IF NOT EXISTS tb_org (
    id bigint primary key,
    org_name varchar(64),
    org_id_path varchar(255)
);
CREATE TABLE IF NOT EXISTS tb_role (
    id bigint primary key,
    role_name varchar(64)
);
CREATE TABLE IF NOT EXISTS tb_user (
    id bigint primary key,
    user_name varchar(64),
    valid_flag int,
    pw_valid_flag int,
    expires_time datetime,
    last_update_pw_time datetime,
    del_flag int default 0
);
CREATE TABLE IF NOT EXISTS tb_vehicle (
    id bigint primary key,
    vin varchar(64),
    lpn varchar(64),
    org_id bigint,
    vehicle_model_id bigint,
    energy_type int,
    tenant_id bigint,
    inventory_status int,
    inventory_update_time datetime,
    ex_factory_time datetime,
    create_time datetime,
    del_flag int default 0
);
CREATE TABLE IF NOT EXISTS tb_vehicle_model (
    id bigint primary key,
    model_code varchar(64),
    model_name varchar(64),
    machine_type int,
    fuel_tank_capacity double,
    engine_torque double,
    rs_tank_capacity double
);
CREATE TABLE IF NOT EXISTS tb_terminal (
    id bigint primary key,
    did varchar(64),
    iccid varchar(64),
    terminal_model varchar(64),
    security_chip_id varchar(64),
    security_chip_model varchar(64)
);
CREATE TABLE IF NOT EXISTS tr_role_org (
    id bigint primary key,
    role_id bigint,
    org_id bigint
);
CREATE TABLE IF NOT EXISTS tr_role_vehicle (
    id bigint primary key,
    role_id bigint,
    vehicle_id bigint
);
CREATE TABLE IF NOT EXISTS tr_user_role (
    id bigint primary key,
    user_id bigint,
    role_id bigint
);
CREATE TABLE IF NOT EXISTS tr_vehicle_terminal (
    id bigint primary key,
    vehicle_id bigint,
    terminal_id bigint,
    bind_time datetime
);
CREATE TABLE IF NOT EXISTS tw_nrv_redundant (
    vehicle_id bigint primary key,
    vin varchar(64),
    lpn varchar(64),
    mein varchar(64),
    mein_dynamic varchar(64),
    org_id bigint,
    org_name varchar(64),
    org_id_path varchar(255),
    vehicle_model_id bigint,
    vehicle_model varchar(64),
    vehicle_model_name varchar(64),
    energy_type int,
    tenant_id bigint,
    machine_type int,
    fuel_tank_capacity double,
    engine_torque double,
    rs_tank_capacity double,
    inventory_status int,
    inventory_update_time datetime,
    ex_factory_time datetime,
    vehicle_create_time datetime,
    inventory_update_duration int,
    terminal_id bigint,
    did varchar(64),
    iccid varchar(64),
    terminal_model varchar(64),
    security_chip_id varchar(64),
    security_chip_model varchar(64),
    terminal_software_version varchar(64),
    last_bind_time datetime,
    sleep_days int,
    sleep_tv int,
    sleep_times int,
    acc_status int,
    job_flag int,
    last_job_time datetime,
    alarm_status int,
    lock_status int,
    online_status int,
    lock_enable_flag int,
    lon double,
    lat double,
    province_code varchar(64),
    province_name varchar(64),
    city_code varchar(64),
    city_name varchar(64),
    district_code varchar(64),
    district_name varchar(64),
    location_time datetime,
    access_time datetime,
    last_received_time datetime,
    last_forwarding_time datetime,
    forwarding_realtime_status int,
    last_alarm_happen_time datetime,
    last_alarm_status int,
    last_alarm_lon double,
    last_alarm_lat double,
    trinity_enable_flag int,
    trinity_link_status int,
    trinity_feedback_time datetime,
    trinity_forwarding_num int
);
CREATE TABLE IF NOT EXISTS tb_machine_info_filing (
    id bigint primary key,
    vehicle_id bigint,
    vin varchar(64),
    did varchar(64),
    org_id bigint,
    lpn varchar(64),
    mein varchar(64),
    mein_dynamic varchar(64),
    security_chip_id varchar(64),
    security_chip_model varchar(64),
    emission_standard int,
    terminal_model varchar(64),
    machine_type int,
    fuel_tank_capacity double,
    engine_torque double,
    rs_tank_capacity double,
    activation_mode int,
    vehicle_model_id bigint,
    tenant_id bigint,
    create_time datetime
);
CREATE TABLE IF NOT EXISTS tb_vehicle_maintenance_content (
    id bigint primary key,
    vehicle_id bigint,
    mh_stat_type_value decimal(10,2),
    remind_flag int default 0,
    remind_time datetime
);
CREATE TABLE IF NOT EXISTS tb_vehicle_sale_remind (
    id bigint primary key,
    vehicle_id bigint,
    vin varchar(64),
    create_time datetime
);
-- task_status: 0 进行中, 1 成功, 2 失败
CREATE TABLE IF NOT EXISTS tb_exchange_task (
    id bigint primary key,
    task_status int,
    create_time datetime
);
