-- Tables of the billing database (PostgreSQL). Columns follow the entity classes of the data layer.

-- shared by several areas
create table info_user (
	user_id varchar(256),
	device_number varchar(256),
	user_status varchar(256),
	tele_type varchar(256),
	main_ofr_id varchar(256),
	mod_id integer,
	local_net varchar(256),
	active_date timestamp
);
create table pay_user_rel (
	pay_user_id varchar(256),
	user_id varchar(256),
	pay_id varchar(256),
	latn_id bigint,
	default_tag varchar(256),
	payitem_code integer,
	paybalance_code integer,
	priority integer,
	eff_date date,
	exp_date date,
	eff_flag varchar(256),
	limit_type varchar(256),
	limit_valuea bigint,
	limit_valueb bigint
);
create table bil_act_real_time_bill (
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	partition_num varchar(256),
	acct_item_code integer,
	unit_type_id integer,
	org_fee bigint,
	discount_fee bigint,
	adjust_before bigint,
	fee bigint,
	non_deduct_fee bigint,
	insert_date varchar(256)
);
create table bil_act_bill (
	billing_id bigint,
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	acct_item_code integer,
	unit_type_id integer,
	fee bigint,
	discount_fee bigint,
	adjust_before bigint,
	adjust_after bigint,
	write_off_fee bigint,
	owe_fee bigint,
	owe_tag integer,
	invoice_tag integer,
	invoice_fee bigint,
	invoice_time varchar(256),
	pre_fee bigint,
	late_fee bigint,
	insert_date varchar(256),
	update_time varchar(256)
);
create table code_acct_month (
	acct_month integer,
	partition_no varchar(256),
	use_tag varchar(256),
	act_tag varchar(256),
	act_eff_date timestamp,
	act_exp_date timestamp,
	bil_eff_date timestamp,
	bil_exp_date timestamp
);
create table info_pay_balance (
	balance_id bigint,
	pay_id varchar(256),
	balance_type_id integer,
	balance bigint,
	real_balance bigint,
	used_balance bigint,
	eff_date date,
	exp_date date,
	local_net varchar(256)
);
create table rule_parameters (
	domain_code integer,
	para_name varchar(256),
	para_char1 varchar(256),
	para_char2 varchar(256),
	para_char3 varchar(256),
	para_char4 varchar(256),
	para_num1 integer
);
create table q_acct_process (
	channel_no bigint,
	session_id varchar(256),
	service_scenarious integer,
	charged_party varchar(256),
	calling_party varchar(256),
	called_party varchar(256),
	user_id varchar(256),
	session_begin_time varchar(256),
	session_terminated_time varchar(256),
	acct_month integer,
	balance_info varchar(256),
	accumlator_info varchar(256),
	tariff_info varchar(256),
	resource_info varchar(256),
	process_tag integer,
	insert_time varchar(256),
	update_time varchar(256)
);
create table bil_act_add_up (
	user_id varchar(256),
	acct_month integer,
	acct_item_code integer,
	unit_type_id integer,
	fee bigint
);
-- issue 13: refresh triggers
create table rule_refresh_trigger (
	refresh_batch_id integer,
	service_name varchar(256),
	service_ip varchar(256),
	service_port varchar(256),
	datastore_name varchar(256),
	state varchar(256)
);
create table log_refresh_trigger (
	refresh_batch_id integer,
	service_name varchar(256),
	service_ip varchar(256),
	service_port varchar(256),
	service_pid varchar(256),
	datastore_name varchar(256),
	refresh_status varchar(256),
	memo text
);

-- issue 11: memory-cache loaders and probes
create table life_user_product (
	user_product_id varchar(256),
	user_id varchar(256),
	product_id varchar(256),
	eff_date date
);
create table info_pay (
	pay_id varchar(256)
);
-- users whose memcached entries MemcachedUpdate rebuilds (device_number: the number the entry was under)
create table q_memcached_update (
	user_id varchar(256),
	device_number varchar(256)
);
-- user_id numeric: InfoUserCreditHelpImporter selects mod(user_id, ?)
create table info_user_credit (
	user_credit_id varchar(256),
	user_id bigint,
	eff_date timestamp,
	exp_date timestamp,
	eff_flag varchar(256),
	local_net varchar(256),
	credit_type varchar(256),
	credit_number bigint,
	jd_acct_id varchar(256),
	act_status varchar(256)
);
-- issue 8: SMS sending and receiving
create table tb_sms_send_his (
	msg_id varchar(256),
	instance_id varchar(256),
	msisdn_send varchar(256),
	msisdn_receive varchar(256),
	message_text varchar(1024),
	process_tag varchar(256)
);
create table tb_sms_send (
	msg_id varchar(256),
	msisdn_send varchar(256),
	msisdn_receive varchar(256),
	message_text varchar(1024),
	deal_flag varchar(256)
);
create table send_sms_deal_his (
	msg_id varchar(256),
	instance_id varchar(256),
	deal_result varchar(256),
	deal_time timestamp default now()
);
create table rule_sms_recv_opt (
	sms_template varchar(256),
	eff_falg varchar(256),
	operate_mode varchar(256),
	operate_value varchar(1024)
);
create table tb_wss_sms_recv (
	recv_id varchar(256),
	msisdn varchar(256),
	msg_content varchar(1024),
	process_tag varchar(256)
);
create table hlp_sms_send (
	msg_id varchar(256),
	msisdn_send varchar(256),
	msisdn_receive varchar(256),
	message_text varchar(1024),
	priority integer
);
create sequence seq_hlp_sms_send;
