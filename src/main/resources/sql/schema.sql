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

-- issue 7: call records, voice recordings and call-record export (interfacex)
create table cdr100_transfer (
	callid varchar(256),
	caller varchar(256),
	origcalled varchar(256),
	transfercall varchar(256),
	called varchar(256),
	calledresult varchar(256),
	callerstarttime varchar(256),
	callerendtime varchar(256),
	calledstarttime varchar(256),
	calledringtime varchar(256),
	calledanswertime varchar(256),
	calledendtime varchar(256),
	endpart varchar(256),
	recordurl varchar(256),
	receivetime varchar(256),
	videoloadtime varchar(256),
	videofilename varchar(256),
	groupid varchar(256),
	partitionid varchar(256)
);
create table q_transfer_download (
	callid varchar(256),
	caller varchar(256),
	origcalled varchar(256),
	called varchar(256),
	recordurl varchar(256),
	processtime varchar(256),
	state integer,
	partitionid varchar(256)
);
create table cdr100_transfer_jdn (
	callid varchar(256),
	caller varchar(256),
	origcalled varchar(256),
	transfercall varchar(256),
	called varchar(256),
	calledresult varchar(256),
	callerstarttime varchar(256),
	callerendtime varchar(256),
	calledstarttime varchar(256),
	calledringtime varchar(256),
	calledanswertime varchar(256),
	calledendtime varchar(256),
	endpart varchar(256),
	recordurl varchar(256),
	receivetime varchar(256),
	videoloadtime varchar(256),
	videofilename varchar(256),
	groupid varchar(256),
	partitionid varchar(256),
	jdnnumber varchar(256),
	cdr_source varchar(256),
	cdr_sub_type varchar(256),
	state integer
);
create table q_transfer_download_jdn (
	callid varchar(256),
	caller varchar(256),
	origcalled varchar(256),
	called varchar(256),
	recordurl varchar(256),
	processtime varchar(256),
	state integer,
	cdr_source varchar(256),
	voicefilename varchar(256),
	partitionid varchar(256),
	cdr_sub_type varchar(256),
	calledanswertime varchar(256),
	jdnnumber varchar(256)
);
create table q_transfer_download_jdn_his (
	callid varchar(256),
	caller varchar(256),
	origcalled varchar(256),
	called varchar(256),
	recordurl varchar(256),
	processtime varchar(256),
	state integer,
	cdr_source varchar(256),
	voicefilename varchar(256),
	partitionid varchar(256),
	cdr_sub_type varchar(256),
	calledanswertime varchar(256),
	jdnnumber varchar(256)
);
create table group_member_rel (
	group_id varchar(256),
	user_id varchar(256)
);
create table log_cdr_expert_his (
	group_id varchar(256),
	process_time varchar(256),
	expert_start_time varchar(256),
	expert_end_time varchar(256),
	islastdeal varchar(256),
	next_time varchar(256),
	filename varchar(256),
	note varchar(256),
	cdr_source varchar(256)
);
