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

-- issue 5: interfacex balance services
-- (if not exists: other areas use rule_product_resource, bil_act_accesslog, life_product_resource_rel
-- and balance ids too)
create table if not exists rule_product_resource (
	product_id varchar(256),
	product_type integer,
	ofr_c_id varchar(256),
	agreement_type integer,
	resource_type integer,
	resource_value bigint,
	balance_type_id integer,
	cycle_type integer,
	cycle_value integer,
	eff_flag varchar(256),
	offset_ref_type varchar(256),
	offset_cycle integer,
	state_ref_mode varchar(256),
	state_group varchar(256)
);
create table if not exists bil_act_accesslog (
	operate_id varchar(256),
	operate_type varchar(256),
	partition_id integer,
	pay_id varchar(256),
	balance_id bigint,
	balance_type_id integer,
	access_tag varchar(256),
	money bigint,
	old_balance bigint,
	new_balance bigint,
	local_net varchar(256),
	reserve_3 varchar(256)
);
create table if not exists life_product_resource_rel (
	user_id varchar(256),
	product_id varchar(256),
	user_product_id varchar(256),
	ofr_c_id varchar(256),
	product_flag varchar(256),
	serial_num varchar(256),
	acct_month integer,
	balance_type_id integer,
	balance_id bigint,
	eff_date varchar(256),
	exp_date varchar(256)
);
create sequence if not exists seq_balance_id;
create table balance_adjust_log (
	session_id varchar(256),
	channel_no varchar(256)
);
create table value_added_trade_history (
	session_id varchar(256),
	msisdn varchar(256),
	user_event_code varchar(256),
	contact_channel varchar(256),
	value_added_order_id varchar(256),
	order_time varchar(256),
	product_id varchar(256),
	value_added_name varchar(256),
	fee_type varchar(256),
	value_added_charge_fee bigint,
	serial_no varchar(256),
	user_id varchar(256),
	service_scenarious varchar(256),
	pay_flag varchar(256),
	local_net varchar(256),
	partition_no varchar(256),
	acct_month integer,
	tariff_info varchar(256),
	remain_fee bigint,
	status varchar(256),
	error_code varchar(256),
	error_message varchar(256)
);
create sequence seq_value_added_serial;
create sequence seq_value_added_file;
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

-- issue 10: cycle rent, resources to accounts, retry of cycle rent
-- (if not exists: life_user_product and code_list may come from other areas too)
create table if not exists life_user_product (
	user_product_id varchar(256),
	user_id varchar(256),
	product_id varchar(256),
	eff_date date
);
alter table life_user_product add column if not exists exp_date date;
create table if not exists code_list (
	type_code varchar(256),
	code_id varchar(256),
	macro_code varchar(256)
);
create table rule_ofr_tariff_relation (
	ofr_c_id varchar(256),
	state_group varchar(256),
	acct_item_code integer,
	fee bigint
);
create table rule_group_state_relation (
	state_group varchar(256),
	user_status varchar(256)
);
create table rule_cycle_history (
	user_id varchar(256),
	acct_month integer,
	event_type varchar(256),
	cycle_alarm varchar(256),
	fee bigint,
	records integer,
	deal_time varchar(256)
);
create table info_protocol_detail (
	user_proto_id varchar(256),
	element_id varchar(256),
	proto_type varchar(256),
	mon_limit bigint,
	prepay_fee bigint,
	bonus_type varchar(256),
	bonus_num varchar(256),
	first_fee varchar(256),
	first_subject_id varchar(256),
	month_fee bigint,
	month_subject_id varchar(256),
	eff_flag varchar(256),
	eff_date date,
	exp_date date,
	prepay_subject_id varchar(256),
	on_net_mon bigint,
	user_id varchar(256),
	order_id varchar(256),
	chng_order_id varchar(256)
);
create table code_trade_type_code (
	trade_type_code varchar(256),
	trade_type_name varchar(256),
	useable_act_tag varchar(256),
	remark varchar(256)
);
