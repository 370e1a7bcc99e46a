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

-- issue 4: interfacex query services
-- call records of the detail query: cdr_type is the table family (100 voice, 200 data, 300 SMS),
-- partition_id the month (MM), servid the user id
create table cdr_detail (
	cdr_type varchar(256),
	partition_id varchar(256),
	servid varchar(256),
	callid varchar(256),
	call_type varchar(256),
	callingparty varchar(256),
	calledparty varchar(256),
	payflag bigint,
	starttime timestamp,
	callduration bigint,
	roamingtype varchar(256),
	longdistancetype varchar(256),
	callingpartyvisitedcity varchar(256),
	total_flow bigint,
	tariffinfo varchar(256)
);
create table code_act_acct_item (
	acct_item_code integer,
	unit_type_id integer,
	order_number integer
);
create table prov_code (
	area_code varchar(256),
	city_name varchar(256)
);
create table privnum_mess_receive_his (
	callid varchar(256),
	videofilename varchar(256)
);
create table malice_user (
	device_number varchar(256),
	partition_id varchar(256)
);
create table log_act_pay (
	serial_no varchar(256),
	pay_id varchar(256),
	pay_fee bigint,
	pay_status varchar(256),
	pay_time varchar(256)
);
