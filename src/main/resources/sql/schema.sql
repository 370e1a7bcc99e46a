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
-- mediation (ua)
create table log_ua_file_type (
	file_type varchar(256),
	raw_file_name varchar(256),
	record_count integer,
	record_normal integer,
	record_invalid integer,
	record_error integer,
	record_duplicate integer,
	break_point bigint,
	login_time varchar(256),
	finish_time varchar(256),
	completed integer
);
create table log_ua_file_type_list (
	file_type varchar(256),
	raw_file_name varchar(256),
	dst_dir varchar(256),
	file_name varchar(256),
	record_count bigint,
	break_point bigint
);
create table err_ua_file_type (
	raw_file_name varchar(256),
	error_code integer,
	error_pos integer,
	record varchar(4000),
	redo_flag integer,
	file_type varchar(256),
	row_id varchar(256)
);
-- err_ua_file_type.row_id stands for the row's own id: filled from a sequence on insert.
create sequence err_ua_file_type_seq;
create function err_ua_file_type_row_id() returns trigger language plpgsql as $$
begin
	new.row_id := coalesce(new.row_id, nextval('err_ua_file_type_seq')::text);
	return new;
end $$;
create trigger err_ua_file_type_row_id before insert on err_ua_file_type for each row execute function err_ua_file_type_row_id();
create table sm_code_map (
	file_type varchar(256),
	para_name varchar(256),
	src_value varchar(256),
	dst_value varchar(256)
);
create table sm_spz_city (
	area_code varchar(256),
	area_name varchar(256),
	prov_code varchar(256),
	long_group integer,
	is_capital varchar(256),
	significant varchar(256),
	coastal varchar(256),
	opening varchar(256),
	mobile_total bigint,
	telecom_total bigint,
	total_population bigint,
	total_family bigint,
	social_sale_total bigint,
	area bigint,
	city_total bigint,
	county_toal bigint,
	town_total bigint,
	urban_population bigint,
	urban_family bigint,
	gdp bigint,
	first_pro_total bigint,
	second_pro_total bigint,
	third_pro_total bigint,
	remarks varchar(256),
	is_native bigint
);
create table sm_spr_access_number (
	access_number varchar(256)
);
create table sm_rule_standard_number (
	file_type varchar(256),
	lower_length integer,
	upper_length integer,
	old_number_prefix varchar(256),
	new_number_prefix varchar(256),
	eff_date date,
	exp_date date,
	comments varchar(256)
);
create table sm_code_number_class (
	number_prefix varchar(256),
	number_class varchar(256)
);
create table sm_code_mobile_prefix (
	lower_mobile_prefix varchar(256),
	upper_mobile_prefix varchar(256),
	area_code varchar(256),
	prov_code varchar(256),
	local_net varchar(256),
	dealer_code varchar(256),
	service_class varchar(256),
	user_type varchar(256),
	eff_date varchar(256),
	exp_date varchar(256)
);
create table sm_code_other_mobile_prefix (
	lower_mobile_prefix varchar(256),
	upper_mobile_prefix varchar(256),
	area_code varchar(256),
	prov_code varchar(256),
	local_net varchar(256),
	dealer_code varchar(256),
	service_class varchar(256),
	user_type varchar(256),
	eff_date varchar(256),
	exp_date varchar(256)
);
create table sm_code_tele_prefix (
	lower_tele_prefix varchar(256),
	upper_tele_prefix varchar(256),
	area_code varchar(256),
	prov_code varchar(256),
	local_net varchar(256),
	dealer_code varchar(256),
	service_class varchar(256),
	user_type varchar(256),
	eff_date varchar(256),
	exp_date varchar(256)
);
create table ua_start (
	file_type varchar(256),
	pattern varchar(256)
);
create table ua_src_file (
	file_type varchar(256),
	record_serial integer,
	rule_condition varchar(4000),
	record_mode integer,
	delimit varchar(1)
);
create table ua_src_record (
	file_type varchar(256),
	record_serial integer,
	field_serial integer,
	field_name varchar(256),
	factor1 integer,
	factor2 integer
);
create table ua_medial (
	file_type varchar(256),
	field_serial integer,
	field_length integer,
	field_name varchar(256)
);
create table ua_para_default (
	para_name varchar(256),
	default_value varchar(256)
);
create table ua_dst_file (
	file_type varchar(256),
	dst_serial integer,
	dst_dir varchar(256),
	file_prefix varchar(256),
	delimit varchar(1),
	match_field varchar(256),
	match_value varchar(256)
);
create table ua_dst_record (
	file_type varchar(256),
	dst_serial integer,
	field_serial integer,
	field_name varchar(256)
);
create table ua_dst_cdr (
	file_type varchar(256),
	rule_condition varchar(4000)
);
create table ua_dst_qtable (
	file_type varchar(256),
	rule_condition varchar(4000)
);
create table ua_process (
	file_type varchar(256),
	record_serial integer,
	rule_process varchar(4000)
);

-- rating
-- the user's plan instances (rating.domain.PlanDisct)
create table info_user_plan (
	user_id varchar(256),
	ofr_inst_id bigint,
	atom_ofr_id integer,
	ofr_inst_latn_id integer,
	pricing_plan_id integer,
	eff_date timestamp,
	exp_date timestamp
);
create table rule_tariff (
	tariff_id integer,
	date_type integer,
	lower bigint,
	upper bigint,
	rate_unit integer,
	fee_rate bigint,
	disct_value bigint,
	disct_value_base bigint,
	tail_mode integer,
	unit_type_id integer,
	holiday_id integer
);
create table rule_holiday (
	holiday_id integer,
	holiday_type varchar(256),
	begin_time varchar(256),
	end_time varchar(256)
);
create table code_record_type (
	item_code varchar(256),
	source_type varchar(256),
	value_type varchar(256)
);
create table rule_rate_condition (
	cond_id integer,
	group_id bigint,
	item_code varchar(256),
	com_type varchar(256),
	com_operators integer,
	item_value varchar(256)
);
create table rule_evt_pricing_strategy (
	strategy_id bigint,
	pricing_plan_id bigint,
	event_type_id bigint,
	acc_item_type varchar(256),
	op_unit integer,
	tail_mod integer
);
create table rule_strategy_sect_rel (
	pricing_section bigint,
	strategy_id bigint
);
create table rule_pricing_section (
	pricing_section_id bigint,
	measure_domain varchar(256),
	tail_mod integer,
	acct_item_type integer,
	discount_id integer,
	tariff_id integer,
	tariff_type integer,
	section_type integer,
	cond_id integer,
	lower bigint,
	upper bigint
);
create table rule_pricing_section_disct (
	discount_id bigint,
	discount_sn integer,
	discount integer,
	lower bigint,
	upper bigint,
	resource_code varchar(256)
);
create table rule_ofr_group (
	msg_type integer,
	ofr_group varchar(256),
	atom_ofr integer,
	priority integer,
	remarks varchar(256)
);
create table rule_group_fav_mode (
	ofr_group integer,
	fav_mode integer,
	remarks varchar(256)
);
create table session_information (
	session_id bigint,
	pay_plan_info varchar(256),
	pricing_plan_info varchar(256),
	unused_money varchar(256),
	used_duration bigint,
	used_times bigint,
	used_totalvolume bigint,
	used_upvolume bigint,
	used_downvolume bigint,
	unit_type integer,
	reserved_amount bigint,
	used_amount bigint,
	unused_amount bigint,
	switchpoint_start bigint,
	switchpoint_end bigint
);
create table tb_deduct_record_history (
	smid varchar(256),
	service_nbr varchar(256),
	latn_id integer,
	msg_type integer,
	unit_type_id integer,
	back_count integer,
	is_credit integer,
	acct_balance_id bigint,
	amount integer,
	acct_item_type_id integer,
	area_code varchar(256),
	create_time varchar(256),
	ratable_info varchar(256)
);
create table code_ratable_resource (
	resource_code varchar(256),
	life_type integer,
	ref_type varchar(256),
	ref_offset integer,
	ratable_resource_type integer,
	start_value integer,
	end_value integer,
	owner_type varchar(256)
);
create table rule_ofr_resource_rel (
	msg_types varchar(256),
	ofr_b_id integer,
	resource_code varchar(256)
);
-- interfacex balance services
-- (if not exists: other areas use rule_product_resource, bil_act_accesslog, life_product_resource_rel
-- and balance ids too)
create table rule_product_resource (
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
create table bil_act_accesslog (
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
create table life_product_resource_rel (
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
-- account processing
create table code_bil_pay_balance_code (
	paybalance_code integer,
	balance_type_id integer,
	priority integer
);
create table code_bil_pay_item_code (
	payitem_code integer,
	acct_item_code integer
);
-- interfacex query services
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
create table code_bil_balance_type (
	balance_type_id integer,
	balance_type_name varchar(256),
	unit_type_id integer,
	balance_name varchar(256),
	priority integer,
	spe_payment_id integer,
	refund_flag varchar(256),
	inv_flag varchar(256),
	pre_flag varchar(256),
	life_type varchar(256),
	addup_flag varchar(256)
);
create table rule_bil_spe_payment (
	spe_payment_id integer,
	acct_item_code integer,
	include_tag integer
);
create table bil_act_user_real_time_bill (
	user_id varchar(256),
	acct_month integer,
	acct_item_code integer,
	unit_type_id integer,
	org_fee bigint,
	fee bigint,
	discount_fee bigint,
	adjust_before bigint,
	insert_date varchar(256),
	partition_num varchar(256)
);
create table log_act_pre_writeoff (
	billing_id bigint,
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	acct_item_code integer,
	unit_type_id integer,
	fee bigint,
	balance_id bigint,
	balance_type_id integer,
	writeoff_fee bigint,
	old_fee bigint,
	new_fee bigint,
	old_balance bigint,
	new_balance bigint,
	update_time varchar(256),
	partition_num varchar(256)
);
create table fix_user (
	user_id varchar(256)
);
create table q_acct_process_his (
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
create table log_file2db (
	file_name varchar(256),
	source_dir varchar(256),
	bak_dir varchar(256),
	error_flag integer,
	deal_time timestamp
);
-- refresh triggers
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

-- memory-cache loaders and probes
create table life_user_product (
	user_product_id varchar(256),
	user_id varchar(256),
	product_id varchar(256),
	eff_date date,
	exp_date date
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
-- SMS sending and receiving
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
-- re-rating (JIDO) record sources; part_flag 1 marks a record of a partial wave not yet written
create table jido_yy (
	cdr_type varchar(256),
	file_id varchar(256),
	record_type varchar(256),
	org_area_code varchar(256),
	org_number varchar(256),
	trim_area_code varchar(256),
	trim_number varchar(256),
	third_number varchar(256),
	start_time varchar(256),
	duration varchar(256),
	imsi varchar(256),
	imei varchar(256),
	roam_area_code varchar(256),
	plmn varchar(256),
	roam_type varchar(256),
	inter_roam_fee varchar(256),
	long_type varchar(256),
	turn_type varchar(256),
	reserve_1 varchar(256),
	reserve_2 varchar(256),
	reserve_3 varchar(256),
	reserve_4 varchar(256),
	reserve_5 varchar(256),
	part_flag varchar(256)
);
create table jido_dx (
	cdr_type varchar(256),
	file_id varchar(256),
	record_type varchar(256),
	org_number varchar(256),
	start_time varchar(256),
	trim_number varchar(256),
	imsi varchar(256),
	imei varchar(256),
	inter_roam_fee varchar(256),
	long_type varchar(256),
	sms_length varchar(256),
	smg_code varchar(256),
	sms_code varchar(256),
	rele_gateway_code varchar(256),
	part_flag varchar(256)
);
create table jido_sj (
	cdr_type varchar(256),
	file_id varchar(256),
	record_type varchar(256),
	org_number varchar(256),
	start_time varchar(256),
	end_time varchar(256),
	up_vol varchar(256),
	down_vol varchar(256),
	imsi varchar(256),
	imei varchar(256),
	area_code varchar(256),
	roam_prov_id varchar(256),
	inter_roam_fee varchar(256),
	service_id varchar(256),
	apn_ni varchar(256),
	plmn_id varchar(256),
	roam_type varchar(256),
	reserve1 varchar(256),
	reserve2 varchar(256),
	reserve3 varchar(256),
	reserve4 varchar(256),
	reserve5 varchar(256),
	part_flag varchar(256)
);
create table jido_ctc (
	cdr_type varchar(256),
	start_time varchar(256),
	schar1 varchar(256),
	schar2 varchar(256),
	schar3 varchar(256),
	schar4 varchar(256),
	schar5 varchar(256),
	schar6 varchar(256),
	schar7 varchar(256),
	schar8 varchar(256),
	schar9 varchar(256),
	schar10 varchar(256),
	schar11 varchar(256),
	schar12 varchar(256),
	schar13 varchar(256),
	schar14 varchar(256),
	schar15 varchar(256),
	schar16 varchar(256),
	schar17 varchar(256),
	schar18 varchar(256),
	schar19 varchar(256),
	schar20 varchar(256),
	schar21 varchar(256),
	schar22 varchar(256),
	schar23 varchar(256),
	part_flag varchar(256)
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
-- pre-adjustment queue (status 0 queued, 1 processed, 2 refused)
create table q_before_adjust (
	serial_no varchar(256),
	user_id varchar(256),
	acct_month integer,
	status integer,
	update_date varchar(256)
);
-- credit control and branch
-- credit settings: global (para_name: mod, sleep, per_records, credit_threshold, top_value, sms_parameter,
-- service_number, insert_pre_flag) and per process id (remainder, src_dir, bak_dir, pattern, delimiter)
create table bil_credit_para (
	para_name varchar(256),
	para_value varchar(256)
);
create table bil_service_procid (
	proc_id varchar(256),
	para_name varchar(256),
	para_value varchar(256)
);
create table q_block (
	user_id varchar(256),
	pay_id varchar(256),
	block_flag integer,
	enqueue_date timestamp default now(),
	serial_num integer
);
create table log_q_block (
	user_id varchar(256),
	pay_id varchar(256),
	block_flag integer,
	serial_num integer,
	enqueue_date timestamp,
	action_time varchar(256),
	source varchar(256)
);
create table q_user_reason_send (
	serial_num bigint,
	user_no varchar(256),
	tele_type varchar(256),
	reason_code varchar(256),
	enqueue_date varchar(256),
	local_net varchar(256),
	active_type varchar(256),
	charge_id varchar(256)
);
create table credit_action (
	id bigint,
	user_id varchar(256),
	pay_id varchar(256),
	reason varchar(256),
	action_time varchar(256),
	local_net varchar(256)
);
create table log_credit_action (
	serial_no bigint,
	user_id varchar(256),
	pay_id varchar(256),
	credit_number bigint,
	history bigint,
	realtime bigint,
	reason varchar(256),
	action_time varchar(256),
	source varchar(256)
);
create table log_credit_file (
	file_name varchar(256),
	record_count bigint,
	record_normal bigint,
	open_record bigint,
	stop_record bigint,
	none_record bigint,
	user_notfound bigint,
	finish_time varchar(256)
);
create table bil_act_resource_add_up (
	user_id varchar(256),
	partition_no varchar(256),
	acct_month integer,
	resource_value bigint
);
create table log_credit_flow_overtop (
	user_id varchar(256),
	acct_month integer,
	process_time varchar(256)
);
create table info_auth_mobile (
	user_id varchar(256),
	customer_id varchar(256)
);
create table info_all_list (
	customer_id varchar(256),
	alllist_type varchar(256)
);
create table q_info_user (
	user_id varchar(256)
);
create table q_info_user_credit (
	user_id varchar(256)
);
alter table hlp_sms_send add column send_time varchar(256);
alter table hlp_sms_send add column create_time varchar(256);
alter table hlp_sms_send add column retry_times integer;
create sequence seq_q_reason_sn;
create sequence credit_log_sequence;
create sequence credit_action_sequence;

-- call records, voice recordings and call-record export (interfacex)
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
-- recharge, recharge callbacks, refund and month-end write-off
-- (if not exists: log_act_pay is also read by the recharge query, q_block/q_block_urge by credit control)
-- q_recharge_callback.state: 0 to write off, 5 writing off, 11 written off, 9 write-off failed, 2 called back,
-- 8 callback failed, 1 waiting for its async balance changes (RechargeAsync2Sync then sets 0)
create table q_recharge_callback (
	serial_no varchar(256),
	user_id varchar(256),
	pay_id varchar(256),
	device_number varchar(256),
	callbackurl varchar(256),
	pay_time varchar(256),
	recharge_detail varchar(256),
	state integer,
	process_failed_desc varchar(256)
);
create table q_recharge_callback_log (
	serial_no varchar(256),
	user_id varchar(256),
	pay_id varchar(256),
	device_number varchar(256),
	callbackurl varchar(256),
	pay_time varchar(256),
	recharge_detail varchar(256),
	state integer
);
create table rule_recharge_type_mapping (
	recharge_type varchar(256),
	type_name varchar(256),
	balance_type_id integer
);
create table info_pay_balance_async (
	balance_id bigint,
	balance bigint,
	real_balance bigint,
	async_state integer
);
create table q_block_urge (
	pay_id varchar(256),
	user_id varchar(256),
	block_flag integer,
	enqueue_date date default now(),
	serial_num integer
);
create table log_act_writeoff_log (
	writeoff_log_id varchar(256),
	pay_charge_id varchar(256),
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	billing_id bigint,
	acct_item_code integer,
	balance_type_id integer,
	fee bigint,
	balance_id bigint,
	writeoff_fee bigint,
	old_fee bigint,
	new_fee bigint,
	old_ownfee bigint,
	new_ownfee bigint,
	old_balance bigint,
	new_balance bigint,
	writeoff_time varchar(256)
);
create table q_refund (
	serial_no varchar(256),
	user_id varchar(256),
	device_number varchar(256),
	state integer,
	refund_type varchar(256)
);
create table log_q_refund (
	log_serial_no varchar(256),
	refund bigint,
	state integer
);
create table end_info_user (
	user_id varchar(256),
	end_status integer
);
create table log_act_writeoff (
	billing_id bigint,
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	partition_num varchar(256),
	acct_item_code integer,
	unit_type_id integer,
	fee bigint,
	balance_id bigint,
	balance_type_id integer,
	writeoff_fee bigint,
	old_fee bigint,
	new_fee bigint,
	old_balance bigint,
	new_balance bigint,
	update_time varchar(256)
);
create table bil_act_balance_add_up (
	user_id varchar(256),
	pay_id varchar(256),
	acct_month integer,
	acct_item_code integer,
	unit_type_id integer,
	balance_id bigint,
	balance_type_id integer,
	deduct_fee bigint
);
create sequence if not exists seq_q_block;
create sequence seq_billing_id;
create sequence seq_month_end_operate;

-- cycle rent, resources to accounts, retry of cycle rent
-- (if not exists: life_user_product and code_list may come from other areas too)
create table code_list (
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
-- contract presents (requests, history, contracts, frozen balances, instalments, rules)
create table q_present_user_info (
	present_user_id varchar(256),
	protocol_id bigint,
	user_id varchar(256),
	serv_code varchar(256),
	operate_type varchar(256),
	resource_type varchar(256),
	resource_value bigint,
	state integer,
	eff_date date,
	exp_date date
);
create table q_present_user_info_his (
	present_user_id varchar(256),
	protocol_id bigint,
	user_id varchar(256),
	serv_code varchar(256),
	operate_type varchar(256),
	resource_type varchar(256),
	resource_value bigint,
	state integer,
	eff_date date,
	exp_date date
);
create table life_user_contract (
	contract_inst_id varchar(256),
	contract_id varchar(256),
	user_id varchar(256),
	eff_flag varchar(256),
	eff_date date,
	exp_date date
);
create table life_user_contract_frozen (
	frozen_id varchar(256),
	contract_inst_id varchar(256),
	user_id varchar(256),
	balance_type_id bigint,
	balance bigint
);
create table life_user_release_cal (
	contract_inst_id varchar(256),
	user_id varchar(256),
	frozen_id varchar(256),
	release_time date,
	balance bigint,
	balance_type_id bigint,
	process_state varchar(256),
	process_time date,
	eff_date date,
	exp_date date,
	remark varchar(256)
);
create table rule_contract (
	contract_id varchar(256),
	eff_flag varchar(256)
);
create table rule_resource_release (
	contract_id varchar(256),
	order_no bigint,
	resource_type varchar(256),
	balance_type_id bigint,
	balance bigint,
	release_cycle bigint,
	release_cycle_type varchar(256),
	offset_mode varchar(256),
	release_calendar varchar(256),
	calendar_type varchar(256),
	resource_eff_mod varchar(256),
	eff_cycle_value integer,
	release_mode varchar(256),
	special_balance bigint,
	release_states varchar(256)
);
create sequence seq_frozen_id;
