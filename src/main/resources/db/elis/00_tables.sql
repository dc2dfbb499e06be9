-- Schema of the stand-in database: every table, view and sequence that the application's SQL names, with the columns it reads and writes.

CREATE TABLE financials_system_params_all (
    bill_to_location_id       NUMBER(38),
    inventory_organization_id NUMBER(38),
    org_id                    NUMBER(38),
    set_of_books_id           NUMBER(38)
);

CREATE TABLE fnd_application (
    application_id         NUMBER(38),
    application_short_name VARCHAR2(240)
);

CREATE TABLE fnd_currencies_vl (
    currency_code VARCHAR2(30),
    currency_flag VARCHAR2(30),
    description   VARCHAR2(2000),
    enabled_flag  VARCHAR2(30),
    name          VARCHAR2(240)
);

CREATE TABLE fnd_flex_value_sets (
    flex_value_set_id        NUMBER(38),
    flex_value_set_name      VARCHAR2(240),
    parent_flex_value_set_id NUMBER(38),
    validation_type          VARCHAR2(240)
);

CREATE TABLE fnd_flex_values_vl (
    description           VARCHAR2(2000),
    enabled_flag          VARCHAR2(30),
    flex_value            VARCHAR2(240),
    flex_value_id         NUMBER(38),
    flex_value_meaning    VARCHAR2(240),
    flex_value_set_id     NUMBER(38),
    parent_flex_value_low VARCHAR2(240),
    summary_flag          VARCHAR2(30)
);

CREATE TABLE fnd_id_flex_segments (
    application_column_name VARCHAR2(240),
    application_id          NUMBER(38),
    flex_value_set_id       NUMBER(38),
    id_flex_code            VARCHAR2(30)
);

CREATE TABLE fnd_id_flex_segments_vl (
    application_column_name VARCHAR2(240),
    application_id          NUMBER(38),
    default_value           VARCHAR2(240),
    display_flag            VARCHAR2(30),
    display_size            NUMBER(38),
    enabled_flag            VARCHAR2(30),
    flex_value_set_id       NUMBER(38),
    form_above_prompt       VARCHAR2(240),
    form_left_prompt        VARCHAR2(240),
    id_flex_code            VARCHAR2(30),
    id_flex_num             NUMBER(38),
    required_flag           VARCHAR2(30),
    segment_name            VARCHAR2(240)
);

CREATE TABLE fnd_id_flex_structures_vl (
    application_id                 NUMBER(38),
    concatenated_segment_delimiter VARCHAR2(240),
    description                    VARCHAR2(2000),
    id_flex_code                   VARCHAR2(30),
    id_flex_num                    NUMBER(38),
    id_flex_structure_code         VARCHAR2(30),
    id_flex_structure_name         VARCHAR2(240)
);

CREATE TABLE fnd_lookup_values_vl (
    description  VARCHAR2(2000),
    enabled_flag VARCHAR2(30),
    lookup_code  VARCHAR2(30),
    lookup_type  VARCHAR2(240),
    meaning      VARCHAR2(240)
);

CREATE TABLE fnd_lookups (
    lookup_code VARCHAR2(30),
    lookup_type VARCHAR2(240),
    meaning     VARCHAR2(240)
);

CREATE TABLE fnd_profile_option_values (
    level_id             NUMBER(38),
    level_value          NUMBER(38),
    profile_option_id    NUMBER(38),
    profile_option_value VARCHAR2(240)
);

CREATE TABLE fnd_profile_options (
    profile_option_id   NUMBER(38),
    profile_option_name VARCHAR2(240)
);

CREATE TABLE fnd_responsibility_vl (
    application_id      NUMBER(38),
    description         VARCHAR2(2000),
    responsibility_id   NUMBER(38),
    responsibility_key  VARCHAR2(240),
    responsibility_name VARCHAR2(240)
);

CREATE TABLE fnd_user (
    encrypted_user_password VARCHAR2(240),
    end_date DATE,
    last_update_date DATE,
    description VARCHAR2(2000),
    employee_id NUMBER(38),
    user_id     NUMBER(38),
    user_name   VARCHAR2(240)
);

CREATE TABLE fnd_user_resp_groups (
    end_date          DATE,
    responsibility_id NUMBER(38),
    start_date        DATE,
    user_id           NUMBER(38)
);

CREATE TABLE hr_all_organization_units (
    name            VARCHAR2(240),
    organization_id NUMBER(38)
);

CREATE TABLE hr_employees (
    employee_id  NUMBER(38),
    employee_num VARCHAR2(240),
    full_name    VARCHAR2(240),
    last_name    VARCHAR2(240)
);

CREATE TABLE hr_employees_all_v (
    employee_id  NUMBER(38),
    employee_num VARCHAR2(240),
    full_name    VARCHAR2(240),
    last_name    VARCHAR2(240)
);

CREATE TABLE hr_locations_v (
    bill_to_site_flag         VARCHAR2(30),
    description               VARCHAR2(2000),
    in_organization_flag      VARCHAR2(30),
    inactive_date             DATE,
    inventory_organization_id NUMBER(38),
    location_code             VARCHAR2(240),
    location_id               NUMBER(38),
    office_site_flag          VARCHAR2(30),
    receiving_site_flag       VARCHAR2(30),
    ship_to_location          VARCHAR2(240),
    ship_to_location_id       NUMBER(38),
    ship_to_site_flag         VARCHAR2(30)
);

CREATE TABLE hr_operating_units (
    business_group_id NUMBER(38),
    date_from         DATE,
    date_to           DATE,
    legal_entity_id   NUMBER(38),
    name              VARCHAR2(240),
    organization_id   NUMBER(38),
    set_of_books_id   NUMBER(38)
);

CREATE TABLE hr_organization_information (
    org_information1 VARCHAR2(240),
    organization_id  NUMBER(38)
);

CREATE TABLE hr_organization_units (
    comments              VARCHAR2(2000),
    internal_address_line VARCHAR2(240),
    name                  VARCHAR2(240),
    organization_id       NUMBER(38)
);

CREATE TABLE hr_positions_f (
    effective_end_date   DATE,
    effective_start_date DATE,
    job_id               NUMBER(38),
    name                 VARCHAR2(240),
    organization_id      NUMBER(38),
    position_id          NUMBER(38)
);

CREATE TABLE org_access_v (
    organization_id   NUMBER(38),
    responsibility_id NUMBER(38)
);

CREATE TABLE org_acct_periods (
    open_flag           VARCHAR2(30),
    organization_id     NUMBER(38),
    period_set_name     VARCHAR2(240),
    period_start_date   DATE,
    schedule_close_date DATE
);

CREATE TABLE org_organization_definitions (
    operating_unit    NUMBER(38),
    organization_code VARCHAR2(30),
    organization_id   NUMBER(38),
    organization_name VARCHAR2(240),
    set_of_books_id   NUMBER(38)
);

CREATE TABLE per_all_assignments_f (
    effective_end_date   DATE,
    effective_start_date DATE,
    organization_id      NUMBER(38),
    person_id            NUMBER(38),
    position_id          NUMBER(38),
    primary_flag         VARCHAR2(30)
);

CREATE TABLE per_all_people_f (
    last_name VARCHAR2(240),
    person_id NUMBER(38)
);

CREATE TABLE per_all_positions (
    date_end    DATE,
    position_id NUMBER(38)
);

CREATE TABLE per_people_f (
    effective_end_date   DATE,
    effective_start_date DATE,
    employee_number      VARCHAR2(240),
    full_name            VARCHAR2(240),
    last_name            VARCHAR2(240),
    person_id            NUMBER(38)
);

CREATE TABLE per_people_x (
    last_name VARCHAR2(240),
    person_id NUMBER(38)
);

CREATE TABLE per_pos_structure_elements (
    parent_position_id       NUMBER(38),
    pos_structure_version_id NUMBER(38),
    subordinate_position_id  NUMBER(38)
);

CREATE TABLE per_pos_structure_versions (
    pos_structure_version_id NUMBER(38),
    position_structure_id    NUMBER(38)
);

CREATE TABLE per_position_structures (
    name                  VARCHAR2(240),
    object_version_number NUMBER(38),
    position_structure_id NUMBER(38),
    primary_position_flag VARCHAR2(30)
);

CREATE TABLE gl_code_combinations (
    code_combination_id NUMBER(38),
    segment2            VARCHAR2(240),
    segment3            VARCHAR2(240),
    segment4            VARCHAR2(240),
    segment1 VARCHAR2(240)
);

CREATE TABLE gl_period_statuses (
    application_id  NUMBER(38),
    closing_status  VARCHAR2(240),
    end_date        DATE,
    set_of_books_id NUMBER(38),
    start_date      DATE
);

CREATE TABLE gl_sets_of_books (
    chart_of_accounts_id NUMBER(38),
    currency_code        VARCHAR2(30),
    description          VARCHAR2(2000),
    name                 VARCHAR2(240),
    period_set_name      VARCHAR2(240),
    set_of_books_id      NUMBER(38),
    short_name           VARCHAR2(240)
);

CREATE TABLE gl_sets_of_books_v (
    chart_of_accounts_name VARCHAR2(240),
    set_of_books_id        NUMBER(38)
);

CREATE TABLE po_agents_v (
    agent_id NUMBER(38)
);

CREATE TABLE po_distributions_all (
    attribute11                 VARCHAR2(240),
    attribute13                 VARCHAR2(240),
    code_combination_id         NUMBER(38),
    destination_organization_id NUMBER(38),
    destination_subinventory    VARCHAR2(240),
    destination_type_code       VARCHAR2(30),
    expenditure_item_date       DATE,
    expenditure_organization_id NUMBER(38),
    expenditure_type            VARCHAR2(240),
    line_location_id            NUMBER(38),
    po_distribution_id          NUMBER(38),
    po_header_id                NUMBER(38),
    po_line_id                  NUMBER(38),
    project_id                  NUMBER(38),
    quantity_delivered          NUMBER(38,10),
    quantity_ordered            NUMBER(38,10),
    task_id                     NUMBER(38)
);

CREATE TABLE po_document_types_all (
    document_subtype   VARCHAR2(240),
    document_type_code VARCHAR2(30),
    org_id             NUMBER(38),
    type_name          VARCHAR2(240)
);

CREATE TABLE po_headers_all (
    org_id                     NUMBER(38),
    created_by NUMBER(38),
    last_update_date DATE,
    approved_date DATE,
    agent_id                   NUMBER(38),
    approved_flag              VARCHAR2(30),
    attribute10                VARCHAR2(240),
    attribute11                VARCHAR2(240),
    attribute13                VARCHAR2(240),
    bill_to_location_id        NUMBER(38),
    cancel_flag                VARCHAR2(30),
    closed_code                VARCHAR2(30),
    comments                   VARCHAR2(2000),
    consigned_consumption_flag VARCHAR2(30),
    creation_date              DATE,
    currency_code              VARCHAR2(30),
    po_header_id               NUMBER(38),
    segment1                   VARCHAR2(240),
    ship_to_location_id        NUMBER(38),
    type_lookup_code           VARCHAR2(30),
    vendor_contact_id          NUMBER(38),
    vendor_id                  NUMBER(38),
    vendor_order_num           VARCHAR2(240),
    vendor_site_id             NUMBER(38),
    status_lookup_code VARCHAR2(30),
    quote_type_lookup_code VARCHAR2(30),
    quotation_class_code VARCHAR2(30),
    start_date DATE,
    end_date DATE,
    reply_date DATE,
    rfq_close_date DATE,
    approval_required_flag VARCHAR2(30),
    from_header_id NUMBER(38),
    last_updated_by NUMBER(38)
);

CREATE TABLE po_line_locations_all (
    quantity_billed         NUMBER(38,10),
    approved_flag           VARCHAR2(30),
    attribute10             VARCHAR2(240),
    cancel_flag             VARCHAR2(30),
    closed_code             VARCHAR2(30),
    line_location_id        NUMBER(38),
    need_by_date            DATE,
    org_id                  NUMBER(38),
    po_distribution_id      NUMBER(38),
    po_header_id            NUMBER(38),
    po_line_id              NUMBER(38),
    quantity                NUMBER(38,10),
    quantity_received       NUMBER(38,10),
    ship_to_location_id     NUMBER(38),
    ship_to_organization_id NUMBER(38),
    shipment_num            NUMBER(38),
    shipment_type           VARCHAR2(240),
    price_override NUMBER(38,10),
    unit_meas_lookup_code VARCHAR2(240),
    promised_date DATE,
    start_date DATE,
    end_date DATE,
    creation_date DATE,
    created_by NUMBER(38),
    last_update_date DATE,
    last_updated_by NUMBER(38)
);

CREATE TABLE po_line_types_v (
    description            VARCHAR2(2000),
    displayed_order_type   VARCHAR2(240),
    inactive_date          DATE,
    line_type              VARCHAR2(240),
    line_type_id           NUMBER(38),
    order_type_lookup_code VARCHAR2(30)
);

CREATE TABLE po_lines_all (
    vendor_product_num VARCHAR2(240),
    from_header_id NUMBER(38),
    from_line_id NUMBER(38),
    attribute10           VARCHAR2(240),
    cancel_flag           VARCHAR2(30),
    category_id           NUMBER(38),
    item_description      VARCHAR2(2000),
    item_id               NUMBER(38),
    line_num              NUMBER(38),
    line_type_id          NUMBER(38),
    matching_basis        VARCHAR2(240),
    org_id                NUMBER(38),
    po_header_id          NUMBER(38),
    po_line_id            NUMBER(38),
    quantity              NUMBER(38,10),
    unit_meas_lookup_code VARCHAR2(30),
    unit_price            NUMBER(38,10),
    creation_date DATE,
    created_by NUMBER(38),
    last_update_date DATE,
    last_updated_by NUMBER(38)
);

CREATE TABLE po_lookup_codes (
    description VARCHAR2(2000),
    displayed_field VARCHAR2(240),
    lookup_code     VARCHAR2(30),
    lookup_type     VARCHAR2(240)
);

CREATE TABLE po_vendor_contacts (
    title VARCHAR2(240),
    area_code VARCHAR2(30),
    phone VARCHAR2(240),
    department VARCHAR2(240),
    email_address VARCHAR2(2000),
    alt_area_code VARCHAR2(30),
    alt_phone VARCHAR2(240),
    fax_area_code VARCHAR2(30),
    fax VARCHAR2(240),
    created_by NUMBER(38),
    creation_date DATE,
    last_updated_by NUMBER(38),
    last_update_date DATE,
    first_name        VARCHAR2(240),
    inactive_date     DATE,
    last_name         VARCHAR2(240),
    middle_name       VARCHAR2(240),
    vendor_contact_id NUMBER(38),
    vendor_site_id    NUMBER(38)
);

CREATE TABLE po_vendor_sites_all (
    address_line1 VARCHAR2(240),
    address_line2 VARCHAR2(240),
    address_line3 VARCHAR2(240),
    address_line4 VARCHAR2(240),
    city VARCHAR2(240),
    state VARCHAR2(240),
    zip VARCHAR2(30),
    province VARCHAR2(240),
    country VARCHAR2(30),
    county VARCHAR2(240),
    pay_site_flag VARCHAR2(30),
    tax_reporting_site_flag VARCHAR2(30),
    ship_to_location_id NUMBER(38),
    bill_to_location_id NUMBER(38),
    inactive_date DATE,
    payment_method_lookup_code VARCHAR2(30),
    accts_pay_code_combination_id NUMBER(38),
    prepay_code_combination_id NUMBER(38),
    pay_group_lookup_code VARCHAR2(30),
    supplier_notif_method VARCHAR2(30),
    created_by NUMBER(38),
    creation_date DATE,
    last_updated_by NUMBER(38),
    last_update_date DATE,
    org_id               NUMBER(38),
    purchasing_site_flag VARCHAR2(30),
    vendor_id            NUMBER(38),
    vendor_site_code     VARCHAR2(30),
    vendor_site_id       NUMBER(38)
);

CREATE TABLE po_vendors (
    end_date_active DATE,
    vendor_level VARCHAR2(30),
    vendor_type1 VARCHAR2(30),
    vendor_type2 VARCHAR2(30),
    vendor_type3 VARCHAR2(30),
    vendor_type4 VARCHAR2(30),
    corporate VARCHAR2(240),
    register_money VARCHAR2(240),
    business_licence VARCHAR2(240),
    master_business VARCHAR2(2000),
    master_identify VARCHAR2(240),
    brief_introduction VARCHAR2(2000),
    homepage VARCHAR2(240),
    created_by NUMBER(38),
    creation_date DATE,
    last_updated_by NUMBER(38),
    last_update_date DATE,
    segment1                VARCHAR2(240),
    vendor_id               NUMBER(38),
    vendor_name             VARCHAR2(240),
    vendor_type_lookup_code VARCHAR2(30)
);

CREATE TABLE rcv_lot_transactions (
    lot_num          VARCHAR2(240),
    quantity         NUMBER(38,10),
    shipment_line_id NUMBER(38),
    transaction_id   NUMBER(38)
);

CREATE TABLE rcv_shipment_lines (
    shipment_header_id NUMBER(38),
    po_header_id NUMBER(38),
    locator_id         NUMBER(38),
    po_distribution_id NUMBER(38),
    quantity_received  NUMBER(38,10),
    shipment_line_id   NUMBER(38),
    to_subinventory    VARCHAR2(240)
);

CREATE TABLE rcv_transactions (
    shipment_line_id NUMBER(38),
    transaction_id   NUMBER(38),
    transaction_type VARCHAR2(240),
    creation_date DATE,
    employee_id NUMBER(38),
    po_header_id NUMBER(38),
    po_line_id NUMBER(38),
    po_line_location_id NUMBER(38),
    quantity NUMBER(38,10),
    shipment_header_id NUMBER(38)
);

CREATE TABLE rcv_transactions_interface (
    po_distribution_id NUMBER(38),
    quantity           NUMBER(38,10),
    transaction_type   VARCHAR2(240),
    subinventory VARCHAR2(240),
    organization_id NUMBER(38),
    locator_id NUMBER(38),
    group_id NUMBER(38)
);

CREATE TABLE cinv_pick_mtl_ohd_v (
    inventory_item_id NUMBER(38),
    locator_id        NUMBER(38),
    lot_number        VARCHAR2(240),
    organization_id   NUMBER(38),
    subinventory_code VARCHAR2(30),
    total_qoh         NUMBER(38,10)
);

CREATE TABLE cst_item_cost_details (
    cost_type_id      NUMBER(38),
    inventory_item_id NUMBER(38),
    item_cost         NUMBER(38,10),
    organization_id   NUMBER(38)
);

CREATE TABLE mtl_categories_vl (
    category_id  NUMBER(38),
    description  VARCHAR2(2000),
    segment1     VARCHAR2(240),
    segment2     VARCHAR2(240),
    structure_id NUMBER(38)
);

CREATE TABLE mtl_generic_dispositions (
    description          VARCHAR2(2000),
    disposition_id       NUMBER(38),
    distribution_account NUMBER(38),
    enabled_flag         VARCHAR2(30),
    organization_id      NUMBER(38),
    segment1             VARCHAR2(240)
);

CREATE TABLE mtl_item_categories (
    category_id       NUMBER(38),
    inventory_item_id NUMBER(38),
    organization_id   NUMBER(38)
);

CREATE TABLE mtl_item_locations (
    description           VARCHAR2(2000),
    inventory_location_id NUMBER(38),
    organization_id       NUMBER(38),
    project_id            NUMBER(38),
    segment1              VARCHAR2(240),
    subinventory_code     VARCHAR2(30),
    task_id               NUMBER(38)
);

CREATE TABLE mtl_item_status (
    inventory_item_status_code VARCHAR2(30)
);

CREATE TABLE mtl_item_templates (
    description   VARCHAR2(2000),
    template_id   NUMBER(38),
    template_name VARCHAR2(240)
);

CREATE TABLE mtl_item_templates_all_v (
    context_organization_id NUMBER(38),
    description             VARCHAR2(2000),
    template_id             NUMBER(38),
    template_name           VARCHAR2(240)
);

CREATE TABLE mtl_lot_numbers (
    disable_flag      VARCHAR2(30),
    inventory_item_id NUMBER(38),
    lot_number        VARCHAR2(240),
    organization_id   NUMBER(38)
);

CREATE TABLE mtl_manufacturers (
    manufacturer_id   NUMBER(38),
    manufacturer_name VARCHAR2(240)
);

CREATE TABLE mtl_material_transactions (
    actual_cost           NUMBER(38,10),
    created_by            NUMBER(38),
    creation_date         DATE,
    inventory_item_id     NUMBER(38),
    locator_id            NUMBER(38),
    organization_id       NUMBER(38),
    subinventory_code     VARCHAR2(30),
    transaction_action_id NUMBER(38),
    transaction_id        NUMBER(38),
    transaction_quantity  NUMBER(38,10),
    transaction_type_id   NUMBER(38),
    transaction_reference VARCHAR2(240),
    transfer_subinventory VARCHAR2(30),
    transfer_locator_id NUMBER(38)
);

CREATE TABLE mtl_onhand_quantities (
    inventory_item_id    NUMBER(38),
    locator_id           NUMBER(38),
    lot_number           VARCHAR2(240),
    organization_id      NUMBER(38),
    subinventory_code    VARCHAR2(30),
    transaction_quantity NUMBER(38,10)
);

CREATE TABLE mtl_parameters (
    organization_code VARCHAR2(30),
    organization_id   NUMBER(38)
);

CREATE TABLE mtl_secondary_inventories (
    attribute1               VARCHAR2(240),
    attribute2               VARCHAR2(240),
    description              VARCHAR2(2000),
    disable_date             DATE,
    locator_type             NUMBER(38),
    organization_id          NUMBER(38),
    secondary_inventory_name VARCHAR2(240),
    subinventory_type        VARCHAR2(240)
);

CREATE TABLE mtl_shipping_network_view (
    from_organization_id NUMBER(38),
    to_organization_id   NUMBER(38)
);

CREATE TABLE mtl_system_items_b (
    allow_item_desc_update_flag VARCHAR2(30),
    attribute14                 VARCHAR2(240),
    attribute15                 VARCHAR2(240),
    description                 VARCHAR2(2000),
    enabled_flag                VARCHAR2(30),
    inventory_item_flag         VARCHAR2(30),
    inventory_item_id           NUMBER(38),
    list_price_per_unit         NUMBER(38,10),
    lot_control_code            NUMBER(38),
    organization_id             NUMBER(38),
    primary_unit_of_measure     VARCHAR2(240),
    primary_uom_code            VARCHAR2(30),
    segment1                    VARCHAR2(240),
    stock_enabled_flag          VARCHAR2(30),
    item_type VARCHAR2(30),
    inventory_item_status_code VARCHAR2(30),
    inventory_asset_flag VARCHAR2(30),
    auto_lot_alpha_prefix VARCHAR2(30),
    start_auto_lot_number VARCHAR2(240),
    encumbrance_account NUMBER(38),
    expense_account NUMBER(38),
    asset_category_id NUMBER(38),
    last_update_date DATE,
    last_updated_by NUMBER(38)
);

CREATE TABLE mtl_transaction_lot_numbers (
    lot_number     VARCHAR2(240),
    transaction_id NUMBER(38)
);

CREATE TABLE mtl_transaction_types (
    description                VARCHAR2(2000),
    disable_date               DATE,
    transaction_action_id      NUMBER(38),
    transaction_source_type_id NUMBER(38),
    transaction_type_id        NUMBER(38),
    transaction_type_name      VARCHAR2(240)
);

CREATE TABLE mtl_units_of_measure (
    unit_of_measure VARCHAR2(240),
    uom_code        VARCHAR2(30)
);

CREATE TABLE mtl_units_of_measure_vl (
    description     VARCHAR2(2000),
    unit_of_measure VARCHAR2(240),
    uom_code        VARCHAR2(30)
);

CREATE TABLE ap_terms (
    description  VARCHAR2(2000),
    enabled_flag VARCHAR2(30),
    name         VARCHAR2(240),
    term_id      NUMBER(38)
);

CREATE TABLE pa_expenditure_types (
    description          VARCHAR2(2000),
    expenditure_category VARCHAR2(240),
    expenditure_type     VARCHAR2(240),
    expenditure_type_id  NUMBER(38)
);

CREATE TABLE pa_expenditure_types_expend_v (
    description                 VARCHAR2(2000),
    expenditure_type            VARCHAR2(240),
    expnd_typ_end_date_active   DATE,
    expnd_typ_start_date_active DATE,
    project_id                  NUMBER(38),
    sys_link_end_date_active    DATE,
    sys_link_start_date_active  DATE,
    system_linkage_function     VARCHAR2(240),
    unit_of_measure             VARCHAR2(240)
);

CREATE TABLE pa_projects_all (
    carrying_out_organization_id NUMBER(38),
    description                  VARCHAR2(2000),
    name                         VARCHAR2(240),
    org_id                       NUMBER(38),
    project_id                   NUMBER(38),
    project_status_code          VARCHAR2(30),
    project_type                 VARCHAR2(240),
    segment1                     VARCHAR2(240),
    start_date                   DATE,
    template_flag                VARCHAR2(30)
);

CREATE TABLE pa_tasks (
    carrying_out_organization_id NUMBER(38),
    chargeable_flag              VARCHAR2(30),
    description                  VARCHAR2(2000),
    parent_task_id               NUMBER(38),
    project_id                   NUMBER(38),
    task_id                      NUMBER(38),
    task_name                    VARCHAR2(240),
    task_number                  VARCHAR2(240),
    top_task_id                  NUMBER(38),
    wbs_level                    NUMBER(38)
);

CREATE TABLE wf_item_types_vl (
    display_name VARCHAR2(240),
    name         VARCHAR2(240)
);

CREATE TABLE wf_lookups (
    lookup_code VARCHAR2(30),
    lookup_type VARCHAR2(240),
    meaning     VARCHAR2(240)
);

CREATE TABLE wf_message_attributes_vl (
    format       VARCHAR2(240),
    message_name VARCHAR2(240),
    message_type VARCHAR2(240),
    name         VARCHAR2(240),
    subtype      VARCHAR2(240),
    text_default VARCHAR2(2000),
    type         VARCHAR2(240)
);

CREATE TABLE wf_messages_vl (
    description  VARCHAR2(2000),
    display_name VARCHAR2(240),
    name         VARCHAR2(240),
    type         VARCHAR2(240)
);

CREATE TABLE wf_notification_attributes (
    name            VARCHAR2(240),
    notification_id NUMBER(38),
    text_value      VARCHAR2(2000)
);

CREATE TABLE wf_notifications (
    begin_date         DATE,
    context            VARCHAR2(240),
    due_date           DATE,
    from_user          VARCHAR2(240),
    message_name       VARCHAR2(240),
    message_type       VARCHAR2(240),
    notification_id    NUMBER(38),
    original_recipient VARCHAR2(240),
    recipient_role     VARCHAR2(240),
    status             VARCHAR2(240),
    to_user            VARCHAR2(240),
    end_date           DATE
);

CREATE TABLE wf_user_roles (
    role_name           VARCHAR2(240),
    user_orig_system    VARCHAR2(240),
    user_orig_system_id NUMBER(38)
);

CREATE TABLE cmcc_item_serial_return (
    created_by         NUMBER(38),
    creation_date      DATE,
    current_price      NUMBER(38,10),
    inventory_item_id  NUMBER(38),
    item_serial_id     NUMBER(38),
    last_update_date   DATE,
    last_updated_by    NUMBER(38),
    locator_id         NUMBER(38),
    organization_id    NUMBER(38),
    po_distribution_id NUMBER(38),
    po_header_id       NUMBER(38),
    po_line_id         NUMBER(38),
    po_location_id     NUMBER(38),
    po_price           NUMBER(38,10),
    quantity           NUMBER(38,10),
    rcv_document_id    NUMBER(38),
    serial_no          VARCHAR2(240),
    source             VARCHAR2(240),
    status             NUMBER(38),
    subinventory_code  VARCHAR2(30),
    transaction_date   DATE,
    transaction_reason VARCHAR2(2000),
    vendor_id          NUMBER(38),
    vendor_model       VARCHAR2(240),
    vendor_name        VARCHAR2(240),
    vendor_po_doc      VARCHAR2(240),
    vendor_rcv_num     VARCHAR2(240)
);

CREATE TABLE cmcc_item_serial_status (
    created_by         NUMBER(38),
    creation_date      DATE,
    current_price      NUMBER(38,10),
    inventory_item_id  NUMBER(38),
    item_serial_id     NUMBER(38),
    last_update_date   DATE,
    last_updated_by    NUMBER(38),
    locator_id         NUMBER(38),
    organization_id    NUMBER(38),
    po_distribution_id NUMBER(38),
    po_header_id       NUMBER(38),
    po_line_id         NUMBER(38),
    po_location_id     NUMBER(38),
    po_price           NUMBER(38,10),
    quantity           NUMBER(38,10),
    rcv_document_id    NUMBER(38),
    serial_no          VARCHAR2(240),
    source             VARCHAR2(240),
    status             NUMBER(38),
    subinventory_code  VARCHAR2(30),
    transaction_date   DATE,
    transaction_reason VARCHAR2(2000),
    vendor_id          NUMBER(38),
    vendor_model       VARCHAR2(240),
    vendor_name        VARCHAR2(240),
    vendor_po_doc      VARCHAR2(240),
    vendor_rcv_num     VARCHAR2(240)
);

CREATE TABLE cmcc_rcv_vendor_doc (
    doc_line_id       NUMBER(38),
    inventory_item_id NUMBER(38),
    locator_id        NUMBER(38),
    organization_id   NUMBER(38),
    quantity          NUMBER(38,10),
    serial_no         VARCHAR2(240),
    status            NUMBER(38),
    subinv_name       VARCHAR2(240),
    vendor_po_doc     VARCHAR2(240),
    vendor_rcv_num    VARCHAR2(240)
);

CREATE TABLE cmcc_serial_transactions (
    created_by            NUMBER(38),
    creation_date         DATE,
    doc_number            VARCHAR2(240),
    exchange_item_serial  VARCHAR2(240),
    from_locator_id       NUMBER(38),
    from_organization_id  NUMBER(38),
    from_subinv_name      VARCHAR2(240),
    inventory_item_id     NUMBER(38),
    item_serial           VARCHAR2(240),
    last_update_date      DATE,
    last_updated_by       NUMBER(38),
    mobile_provider       VARCHAR2(240),
    notes                 VARCHAR2(2000),
    quantity              NUMBER(38,10),
    serial_transaction_id NUMBER(38),
    to_locator_id         NUMBER(38),
    to_organization_id    NUMBER(38),
    to_subinv_name        VARCHAR2(240),
    transaction_sub_type  VARCHAR2(240),
    transaction_type      VARCHAR2(240),
    transfered            VARCHAR2(240),
    vendor_id             NUMBER(38)
);

CREATE TABLE qinv_approve_header (
    approval_notes        VARCHAR2(2000),
    approve_level         NUMBER(38),
    archive_flag          VARCHAR2(30),
    created_by            NUMBER(38),
    creation_date         DATE,
    curr_employee_id      NUMBER(38),
    doc_date              DATE,
    doc_desc              VARCHAR2(2000),
    doc_item_type         VARCHAR2(240),
    doc_number            VARCHAR2(240),
    doc_type              VARCHAR2(240),
    end_employee_id       NUMBER(38),
    from_organization_id  NUMBER(38),
    from_subinv_name      VARCHAR2(240),
    inv_approve_header_id NUMBER(38),
    last_update_date      DATE,
    last_updated_by       NUMBER(38),
    next_employee_id      NUMBER(38),
    org_id                NUMBER(38),
    prev_employee_id      NUMBER(38),
    req_employee_id       NUMBER(38),
    sub_doc_type          VARCHAR2(240),
    to_organization_id    NUMBER(38),
    to_subinv_name        VARCHAR2(240),
    vendor_id             NUMBER(38)
);

CREATE TABLE qinv_approve_history (
    approve_action        VARCHAR2(240),
    approve_date          DATE,
    approve_level         NUMBER(38),
    created_by            NUMBER(38),
    creation_date         DATE,
    employee_id           NUMBER(38),
    inv_approve_header_id NUMBER(38),
    inv_approve_his_id    NUMBER(38),
    last_update_date      DATE,
    last_updated_by       NUMBER(38),
    notes                 VARCHAR2(2000)
);

CREATE TABLE qinv_approve_line_locations (
    action_type           VARCHAR2(240),
    created_by            NUMBER(38),
    creation_date         DATE,
    employee_id           NUMBER(38),
    inv_approve_header_id NUMBER(38),
    inv_approve_line_id   NUMBER(38),
    inv_approve_loc_id    NUMBER(38),
    last_update_date      DATE,
    last_updated_by       NUMBER(38),
    locator_id            NUMBER(38),
    organization_id       NUMBER(38),
    release_flag          VARCHAR2(30),
    subinv_code           VARCHAR2(30),
    transaction_quantity  NUMBER(38,10)
);

CREATE TABLE qinv_approve_lines (
    approved_flag         VARCHAR2(30),
    approved_quantity1    NUMBER(38,10),
    approved_quantity2    NUMBER(38,10),
    approved_quantity3    NUMBER(38,10),
    approved_quantity4    NUMBER(38,10),
    created_by            NUMBER(38),
    creation_date         DATE,
    inv_approve_header_id NUMBER(38),
    inv_approve_line_id   NUMBER(38),
    inventory_item_id     NUMBER(38),
    issue_inv_org_id      NUMBER(38),
    issue_loc_id          NUMBER(38),
    issue_subinv_code     VARCHAR2(30),
    last_update_date      DATE,
    last_updated_by       NUMBER(38),
    mobile_provider       VARCHAR2(240),
    rcv_inv_org_id        NUMBER(38),
    rcv_loc_id            NUMBER(38),
    rcv_subinv_code       VARCHAR2(30),
    reason                VARCHAR2(2000),
    req_quantity          NUMBER(38,10),
    ret_flag              VARCHAR2(30),
    transaction_quantity  NUMBER(38,10)
);

CREATE TABLE qinv_approve_lines_lot (
    approved_flag       VARCHAR2(30),
    created_by          NUMBER(38),
    creation_date       DATE,
    inv_approve_line_id NUMBER(38),
    inventory_item_id   NUMBER(38),
    issue_inv_org_id    NUMBER(38),
    issue_loc_id        NUMBER(38),
    issue_subinv_code   VARCHAR2(30),
    last_update_date    DATE,
    last_updated_by     NUMBER(38),
    serial_lot_no_from  VARCHAR2(240),
    serial_lot_quantity NUMBER(38,10)
);

CREATE TABLE qinv_org_sub_access (
    employee_id       NUMBER(38),
    inactive_date     DATE,
    organization_id   NUMBER(38),
    subinventory_code VARCHAR2(30)
);

CREATE TABLE qinv_transactions_interface (
    account_cc                 VARCHAR2(240),
    created_by                 NUMBER(38),
    creation_date              DATE,
    distribution_account_id    NUMBER(38),
    inventory_item_id          NUMBER(38),
    last_update_date           DATE,
    last_updated_by            NUMBER(38),
    locator_id                 NUMBER(38),
    lot_number                 VARCHAR2(240),
    organization_id            NUMBER(38),
    subinventory_code          VARCHAR2(30),
    transaction_batch_id       NUMBER(38),
    transaction_batch_seq      NUMBER(38),
    transaction_cost           NUMBER(38,10),
    transaction_date           DATE,
    transaction_line_id        VARCHAR2(240),
    transaction_quantity       NUMBER(38,10),
    transaction_source_name    VARCHAR2(240),
    transaction_type_id        NUMBER(38),
    transfer_locator_id        NUMBER(38),
    transfer_organization_id   NUMBER(38),
    transfer_subinventory_code VARCHAR2(30)
);

CREATE TABLE qmenu_navigator (
    enabled_flag  VARCHAR2(30),
    groupid       NUMBER(38),
    name          VARCHAR2(240),
    navid         NUMBER(38),
    ovrimgfile    VARCHAR2(240),
    ovrstyleclass VARCHAR2(240),
    sequence      NUMBER(38),
    stdimgfile    VARCHAR2(240),
    styleclass    VARCHAR2(240)
);

CREATE TABLE qmenu_navigator_menu (
    enabled_flag  VARCHAR2(30),
    link          VARCHAR2(240),
    menuid        NUMBER(38),
    name          VARCHAR2(240),
    navid         NUMBER(38),
    ovrimgfile    VARCHAR2(240),
    ovrstyleclass VARCHAR2(240),
    rpttype       VARCHAR2(240),
    sequence      NUMBER(38),
    stdimgfile    VARCHAR2(240),
    styleclass    VARCHAR2(240),
    target        VARCHAR2(240)
);

CREATE TABLE qmenu_titlebar (
    defaultpage   VARCHAR2(240),
    enabled_flag  VARCHAR2(30),
    groupid       NUMBER(38),
    imgheight     VARCHAR2(240),
    imgwidth      VARCHAR2(240),
    name          VARCHAR2(240),
    ovrimgfile    VARCHAR2(240),
    ovrstyleclass VARCHAR2(240),
    sequence      NUMBER(38),
    stdimgfile    VARCHAR2(240),
    styleclass    VARCHAR2(240),
    width         VARCHAR2(240)
);

CREATE TABLE qmenu_titlebar_roles (
    groupid    NUMBER(38),
    resp_key   VARCHAR2(240),
    navid      NUMBER(38),
    menuid     NUMBER(38),
    attribute1 VARCHAR2(240)
);

CREATE TABLE qmenu_titlebar_users (
    groupid    NUMBER(38),
    navid      NUMBER(38),
    menuid     NUMBER(38),
    user_id    NUMBER(38),
    attribute1 VARCHAR2(240)
);

CREATE TABLE qmtl_item_categories (
    category_id        NUMBER(38),
    description        VARCHAR2(2000),
    enabled_flag       VARCHAR2(30),
    end_date_active    DATE,
    mis_category_id    NUMBER(38),
    parent_category_id NUMBER(38),
    parent_segment1    VARCHAR2(240),
    segment1           VARCHAR2(240),
    start_date_active  DATE,
    mis_segment1 VARCHAR2(240),
    mis_segment2 VARCHAR2(240),
    last_updated_by NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_contract_distributes_all (
    receiver_name          VARCHAR2(240),
    task_id                NUMBER(38),
    project_id             NUMBER(38),
    contract_header_id     NUMBER(38),
    address                VARCHAR2(240),
    contract_distribute_id NUMBER(38),
    contract_line_id       NUMBER(38),
    created_by             NUMBER(38),
    creation_date          DATE,
    delivery_date          DATE,
    exp_date               DATE,
    exp_org_id             NUMBER(38),
    exp_type               VARCHAR2(240),
    last_update_date       DATE,
    last_updated_by        NUMBER(38),
    mfg_organization_id    NUMBER(38),
    project_num            VARCHAR2(240),
    quantity               NUMBER(38,10),
    task_num               VARCHAR2(240)
);

CREATE TABLE qpo_contract_for_readers (
    person_id          NUMBER(38),
    start_date         DATE,
    end_date           DATE,
    remark             VARCHAR2(240),
    created_by         NUMBER(38),
    creation_date      DATE,
    contract_header_id NUMBER(38),
    reader_id          NUMBER(38)
);

CREATE TABLE qpo_contract_lines_all (
    charge_rate        VARCHAR2(240),
    contract_header_id NUMBER(38),
    contract_line_id   NUMBER(38),
    created_by         NUMBER(38),
    creation_date      DATE,
    currency_code      VARCHAR2(30),
    currency_desc      VARCHAR2(2000),
    item_category_id   NUMBER(38),
    item_desc          VARCHAR2(2000),
    item_id            NUMBER(38),
    last_update_date   DATE,
    last_updated_by    NUMBER(38),
    line_num           NUMBER(38),
    price              NUMBER(38,10),
    product_name       VARCHAR2(240),
    product_type       VARCHAR2(240),
    quantity           NUMBER(38,10),
    rate               NUMBER(38,10),
    rebate             NUMBER(38),
    referren_rate      NUMBER(38,10),
    unit               VARCHAR2(240)
);

CREATE TABLE qrcv_headers_interface (
    created_by        NUMBER(38),
    creation_date     DATE,
    import_request_id NUMBER(38),
    last_update_date  DATE,
    last_updated_by   NUMBER(38),
    organization_id   NUMBER(38),
    po_header_id      NUMBER(38),
    shipment_number   VARCHAR2(240),
    shipment_type     VARCHAR2(240),
    status            VARCHAR2(240),
    transaction_date  DATE,
    vendor_id         NUMBER(38),
    vendor_site_id    NUMBER(38)
);

CREATE TABLE qrcv_lines_interface (
    attribute20            VARCHAR2(240),
    box_sequence           VARCHAR2(240),
    coding_status          VARCHAR2(240),
    created_by             NUMBER(38),
    creation_date          DATE,
    deliver_to_location_id NUMBER(38),
    error_message          VARCHAR2(2000),
    import_request_id      NUMBER(38),
    item_description       VARCHAR2(2000),
    last_update_date       DATE,
    last_updated_by        NUMBER(38),
    line_number            NUMBER(38),
    locator_id             NUMBER(38),
    organization_id        NUMBER(38),
    po_distribution_id     NUMBER(38),
    po_item_id             NUMBER(38),
    po_line_location_id    NUMBER(38),
    quantity               NUMBER(38,10),
    status                 VARCHAR2(240),
    subinventory           VARCHAR2(240),
    unit_of_measure        VARCHAR2(240)
);

CREATE TABLE qwf_action_history (
    action_code        VARCHAR2(30),
    action_date        DATE,
    document_id        NUMBER(38),
    document_subtype   VARCHAR2(240),
    document_type_code VARCHAR2(30),
    employee_id        NUMBER(38),
    note               VARCHAR2(2000),
    organization_id    NUMBER(38),
    orgtype            VARCHAR2(240),
    sequence_num       NUMBER(38)
);

CREATE TABLE qwf_document_types_all (
    attribute1           VARCHAR2(240),
    attribute10          VARCHAR2(240),
    attribute11          VARCHAR2(240),
    attribute12          VARCHAR2(240),
    attribute13          VARCHAR2(240),
    attribute14          VARCHAR2(240),
    attribute15          VARCHAR2(240),
    attribute2           VARCHAR2(240),
    attribute3           VARCHAR2(240),
    attribute4           VARCHAR2(240),
    attribute5           VARCHAR2(240),
    attribute6           VARCHAR2(240),
    attribute7           VARCHAR2(240),
    attribute8           VARCHAR2(240),
    attribute9           VARCHAR2(240),
    document_subtype     VARCHAR2(240),
    document_type_code   VARCHAR2(30),
    document_type_name   VARCHAR2(240),
    org_id               NUMBER(38),
    wf_approval_itemtype VARCHAR2(240),
    wf_approval_process  VARCHAR2(240)
);

CREATE TABLE qwf_notify_users_def (
    allow_muti_user_flag VARCHAR2(30),
    allow_sele_org_flag  VARCHAR2(30),
    allow_sele_pos_flag  VARCHAR2(30),
    allow_sele_user_flag VARCHAR2(30),
    job_ids              VARCHAR2(240),
    lookup_type          VARCHAR2(240),
    lookup_value         VARCHAR2(240),
    main_process_name    VARCHAR2(240),
    message_name         VARCHAR2(240),
    message_type         VARCHAR2(240),
    org_attribute_name   VARCHAR2(240),
    org_column           VARCHAR2(240),
    pos_attribute_name   VARCHAR2(240),
    pos_column           VARCHAR2(240),
    position_stru_id     NUMBER(38),
    user_attribute_name  VARCHAR2(240)
);

CREATE TABLE per_org_structure_elements (
    organization_id_child  NUMBER(38),
    organization_id_parent NUMBER(38)
);

CREATE TABLE per_security_organizations (
    organization_id     NUMBER(38),
    security_profile_id NUMBER(38)
);

CREATE TABLE fnd_global_sessions (
    initialized_date DATE,
    resp_appl_id     NUMBER(38),
    resp_id          NUMBER(38),
    session_id       NUMBER(38),
    user_id          NUMBER(38)
);

CREATE TABLE qpo_planning_headers (
    header_id        NUMBER(38),
    org_id           NUMBER(38),
    doc_number       VARCHAR2(240),
    doc_desc         VARCHAR2(2000),
    department_desc  VARCHAR2(2000),
    planner_id       NUMBER(38),
    planning_year    VARCHAR2(30),
    planning_desc    VARCHAR2(2000),
    status           VARCHAR2(30),
    ammount          NUMBER(38,10),
    templet_flag     VARCHAR2(30),
    templet_id       NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    last_updated_by  NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_planning_lines (
    line_id          NUMBER(38),
    header_id        NUMBER(38),
    line_num         NUMBER(38),
    category_type    VARCHAR2(30),
    category_id      NUMBER(38),
    item_id          NUMBER(38),
    item_code        VARCHAR2(240),
    item_desc        VARCHAR2(2000),
    item_standard    VARCHAR2(2000),
    uom              VARCHAR2(30),
    qty              NUMBER(38,10),
    unit_price       NUMBER(38,10),
    remark           VARCHAR2(2000),
    enable_flag      VARCHAR2(30),
    disable_date     DATE,
    templet_line_id  NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    last_updated_by  NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_planning_details (
    detail_id        NUMBER(38),
    header_id        NUMBER(38),
    line_id          NUMBER(38),
    planning_year    VARCHAR2(30),
    month_num        NUMBER(38),
    date_begin       DATE,
    date_end         DATE,
    req_qty          NUMBER(38,10),
    req_desc         VARCHAR2(2000),
    summary_flag     VARCHAR2(30),
    summary_id       NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    last_updated_by  NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_planning_summaries (
    summary_id       NUMBER(38),
    org_id           NUMBER(38),
    header_id        NUMBER(38),
    line_id          NUMBER(38),
    month_num        NUMBER(38),
    date_begin       DATE,
    date_end         DATE,
    category_type    VARCHAR2(30),
    category_id      NUMBER(38),
    item_id          NUMBER(38),
    item_code        VARCHAR2(240),
    item_desc        VARCHAR2(2000),
    item_standard    VARCHAR2(2000),
    uom              VARCHAR2(30),
    unit_price       NUMBER(38,10),
    req_qty          NUMBER(38,10),
    summary_flag     VARCHAR2(30),
    created_by       NUMBER(38),
    creation_date    DATE
);

CREATE TABLE qpo_contract_headers_all (
    contract_header_id   NUMBER(38),
    contract_num         VARCHAR2(240),
    description          VARCHAR2(2000),
    project_number       VARCHAR2(240),
    contract_category    VARCHAR2(30),
    status               VARCHAR2(30),
    archiver_status      VARCHAR2(30),
    contract_rebate      NUMBER(38,10),
    payment_condition    VARCHAR2(240),
    payment_desc         VARCHAR2(2000),
    org_id               NUMBER(38),
    buyer_id             NUMBER(38),
    archiver_id          NUMBER(38),
    project_manage       VARCHAR2(240),
    lawyer_idea          VARCHAR2(2000),
    train_request_inland VARCHAR2(2000),
    train_request_over   VARCHAR2(2000),
    rebate_clause        VARCHAR2(2000),
    service_term         VARCHAR2(2000),
    input_name           VARCHAR2(240),
    remark               VARCHAR2(2000),
    vendor_id            NUMBER(38),
    vendor_site_id       NUMBER(38),
    archives_num         VARCHAR2(240),
    file_path            VARCHAR2(2000),
    po_req               NUMBER(38),
    approv_no            NUMBER(38),
    meeting_rpt          NUMBER(38),
    contract_file        NUMBER(38),
    report_stuff         NUMBER(38),
    resp_book            NUMBER(38),
    quote_book           NUMBER(38),
    sign_bill            NUMBER(38),
    memo_num             NUMBER(38),
    payment_bill         NUMBER(38),
    first_pay_bill       NUMBER(38),
    last_val_bill        NUMBER(38),
    start_date_active    DATE,
    end_date_active      DATE,
    total_amount         NUMBER(38,10),
    contract_company     VARCHAR2(240),
    sign_date            DATE,
    attribute1           VARCHAR2(240),
    attribute5           VARCHAR2(240),
    sign_company         VARCHAR2(240),
    elec_flag            VARCHAR2(30),
    department_code      VARCHAR2(240),
    enabled_flag         VARCHAR2(30),
    created_by           NUMBER(38),
    creation_date        DATE,
    last_updated_by      NUMBER(38),
    last_update_date     DATE
);

CREATE TABLE qpo_contract_lines_interface (
    import_request_id        NUMBER(38),
    contract_header_id       NUMBER(38),
    line_number              VARCHAR2(240),
    site_number              VARCHAR2(240),
    item_num                 VARCHAR2(240),
    manufacturer_name        VARCHAR2(240),
    mfg_part_num             VARCHAR2(240),
    item_description         VARCHAR2(2000),
    item_attribute           VARCHAR2(240),
    unit_of_measure          VARCHAR2(240),
    quantity                 NUMBER(38,10),
    list_price_per_unit      NUMBER(38,10),
    unit_price               NUMBER(38,10),
    organization_code        VARCHAR2(30),
    need_by_date             VARCHAR2(240),
    deliver_to_location      VARCHAR2(240),
    project_number           VARCHAR2(240),
    task_number              VARCHAR2(240),
    line_type                VARCHAR2(240),
    expenditure_type         VARCHAR2(240),
    expenditure_organization VARCHAR2(240),
    expenditure_item_date    VARCHAR2(240),
    process_status           VARCHAR2(30),
    error_message            VARCHAR2(2000)
);

CREATE TABLE ap_system_parameters_all (
    accts_pay_code_combination_id NUMBER(38),
    org_id                        NUMBER(38),
    prepay_code_combination_id    NUMBER(38),
    vendor_pay_group_lookup_code  VARCHAR2(30)
);

CREATE TABLE ap_bank_branches (
    bank_branch_id   NUMBER(38),
    bank_branch_name VARCHAR2(240),
    bank_name        VARCHAR2(240),
    bank_num         VARCHAR2(30),
    bank_number      VARCHAR2(30)
);

CREATE TABLE ap_bank_accounts_all (
    account_type      VARCHAR2(30),
    bank_account_id   NUMBER(38),
    bank_account_name VARCHAR2(240),
    bank_account_num  VARCHAR2(240),
    bank_branch_id    NUMBER(38),
    currency_code     VARCHAR2(30),
    description       VARCHAR2(2000),
    org_id            NUMBER(38)
);

CREATE TABLE ap_bank_account_uses_all (
    bank_account_uses_id     NUMBER(38),
    created_by               NUMBER(38),
    creation_date            DATE,
    end_date                 DATE,
    external_bank_account_id NUMBER(38),
    last_update_date         DATE,
    last_updated_by          NUMBER(38),
    org_id                   NUMBER(38),
    primary_flag             VARCHAR2(30),
    start_date               DATE,
    vendor_id                NUMBER(38),
    vendor_site_id           NUMBER(38)
);

CREATE TABLE fnd_territories_vl (
    territory_code       VARCHAR2(30),
    territory_short_name VARCHAR2(240)
);

CREATE TABLE qpo_vendor_products (
    created_by         NUMBER(38),
    creation_date      DATE,
    detail_id          NUMBER(38),
    item_category_id   NUMBER(38),
    item_category_type VARCHAR2(30),
    last_update_date   DATE,
    last_updated_by    NUMBER(38),
    vendor_id          NUMBER(38)
);

CREATE TABLE qpo_assess_standards (
    assess_content    VARCHAR2(2000),
    assess_id         NUMBER(38),
    assess_type       VARCHAR2(30),
    created_by        NUMBER(38),
    creation_date     DATE,
    end_date_active   DATE,
    last_update_date  DATE,
    last_updated_by   NUMBER(38),
    mark_rules        VARCHAR2(2000),
    marks             NUMBER(38,10),
    remarks           VARCHAR2(2000),
    start_date_active DATE
);

CREATE TABLE qpo_assess_headers (
    assess_name       VARCHAR2(240),
    created_by        NUMBER(38),
    creation_date     DATE,
    end_date_active   DATE,
    grade_spec1       VARCHAR2(240),
    grade_spec2       VARCHAR2(240),
    grade_spec3       VARCHAR2(240),
    grade_spec4       VARCHAR2(240),
    grade_spec5       VARCHAR2(240),
    grade_spec6       VARCHAR2(240),
    header_id         NUMBER(38),
    last_update_date  DATE,
    last_updated_by   NUMBER(38),
    preparer_id       NUMBER(38),
    start_date_active DATE,
    version           NUMBER(38)
);

CREATE TABLE qpo_assess_lines (
    assess_content   VARCHAR2(2000),
    assess_type      VARCHAR2(30),
    created_by       NUMBER(38),
    creation_date    DATE,
    detail_id        NUMBER(38),
    header_id        NUMBER(38),
    last_update_date DATE,
    last_updated_by  NUMBER(38),
    line_num         NUMBER(38),
    mark_rules       VARCHAR2(2000),
    marks            NUMBER(38,10),
    remarks          VARCHAR2(2000)
);

CREATE TABLE qpo_vndr_assess_headers (
    assess_date      DATE,
    assess_date_from DATE,
    assess_date_to   DATE,
    assess_header_id NUMBER(38),
    assess_status    VARCHAR2(30),
    assess_user_id   NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    header_id        NUMBER(38),
    last_update_date DATE,
    last_updated_by  NUMBER(38),
    org_id           NUMBER(38),
    vendor_id1       NUMBER(38),
    vendor_id2       NUMBER(38),
    vendor_id3       NUMBER(38),
    vendor_id4       NUMBER(38),
    vendor_id5       NUMBER(38),
    vendor_id6       NUMBER(38),
    vendor_id7       NUMBER(38),
    vendor_id8       NUMBER(38)
);

CREATE TABLE qpo_vndr_assess_lines (
    assess_detail_id NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    header_id        NUMBER(38),
    last_update_date DATE,
    last_updated_by  NUMBER(38),
    line_id          NUMBER(38),
    marks1           NUMBER(38,10),
    marks2           NUMBER(38,10),
    marks3           NUMBER(38,10),
    marks4           NUMBER(38,10),
    marks5           NUMBER(38,10),
    marks6           NUMBER(38,10),
    marks7           NUMBER(38,10),
    marks8           NUMBER(38,10)
);

CREATE TABLE qpo_buyer_plans (
    amount             NUMBER(38,10),
    begin_date         DATE,
    budget_amount      NUMBER(38,10),
    created_by         NUMBER(38),
    creation_date      DATE,
    fact_compelte_date DATE,
    last_update_date   DATE,
    last_updated_by    NUMBER(38),
    plan_id            NUMBER(38),
    plan_maker         NUMBER(38),
    plan_name          VARCHAR2(240),
    project_compelete  NUMBER(38),
    project_flag       VARCHAR2(30),
    project_id         NUMBER(38),
    save_rate          NUMBER(38,10),
    status             VARCHAR2(30)
);

CREATE TABLE qpo_vendor_lawsuits (
    created_by             NUMBER(38),
    creation_date          DATE,
    disposal_department_id NUMBER(38),
    disposal_employee_id   NUMBER(38),
    disposal_info          VARCHAR2(2000),
    investigate_info       VARCHAR2(2000),
    last_update_date       DATE,
    last_updated_by        NUMBER(38),
    lawsuit_date           DATE,
    lawsuit_desc           VARCHAR2(2000),
    lawsuit_id             NUMBER(38),
    lawsuit_person_id      NUMBER(38),
    lawsuit_type           VARCHAR2(30),
    urgent_extent          VARCHAR2(30),
    vendor_id              NUMBER(38),
    vendor_info            VARCHAR2(2000),
    work_id                NUMBER(38),
    work_status            VARCHAR2(30),
    work_submitted_flag    VARCHAR2(30)
);

CREATE TABLE po_requisition_headers_all (
    requisition_header_id NUMBER(38),
    segment1              VARCHAR2(240),
    org_id                NUMBER(38),
    preparer_id           NUMBER(38),
    description           VARCHAR2(2000),
    authorization_status  VARCHAR2(30),
    type_lookup_code      VARCHAR2(30),
    cancel_flag           VARCHAR2(30),
    closed_code           VARCHAR2(30),
    note_to_authorizer    VARCHAR2(2000),
    interface_source_code VARCHAR2(30),
    req_department        VARCHAR2(240),
    budget_type           VARCHAR2(240),
    budget_property       VARCHAR2(240),
    urgency               VARCHAR2(240),
    gross_value           NUMBER(38,10),
    pa_project_flag       VARCHAR2(30),
    project_id            NUMBER(38),
    project_name          VARCHAR2(240),
    budget_account        VARCHAR2(240),
    budget_context        VARCHAR2(240),
    budget_amount         NUMBER(38,10),
    budget_available      NUMBER(38,10),
    approved_date         DATE,
    creation_date         DATE,
    created_by            NUMBER(38),
    last_update_date      DATE,
    last_updated_by       NUMBER(38)
);

CREATE TABLE po_requisition_lines_all (
    requisition_line_id         NUMBER(38),
    requisition_header_id       NUMBER(38),
    line_num                    NUMBER(38),
    line_type_id                NUMBER(38),
    category_id                 NUMBER(38),
    item_id                     NUMBER(38),
    item_description            VARCHAR2(2000),
    unit_meas_lookup_code       VARCHAR2(240),
    unit_price                  NUMBER(38,10),
    quantity                    NUMBER(38,10),
    need_by_date                DATE,
    to_person_id                NUMBER(38),
    suggested_buyer_id          NUMBER(38),
    destination_organization_id NUMBER(38),
    deliver_to_location_id      NUMBER(38),
    destination_subinventory    VARCHAR2(240),
    suggested_vendor_name       VARCHAR2(240),
    suggested_vendor_location   VARCHAR2(240),
    suggested_vendor_contact    VARCHAR2(240),
    vendor_contact_id           NUMBER(38),
    note_to_agent               VARCHAR2(2000),
    justification               VARCHAR2(2000),
    supply_cycle                VARCHAR2(240),
    fee_cost_center             VARCHAR2(240),
    fee_purpose                 VARCHAR2(240),
    fee_service_band            VARCHAR2(240),
    cancel_flag                 VARCHAR2(30),
    cancel_date                 DATE,
    cancel_reason               VARCHAR2(240),
    line_location_id            NUMBER(38),
    org_id                      NUMBER(38),
    creation_date               DATE,
    created_by                  NUMBER(38),
    last_update_date            DATE,
    last_updated_by             NUMBER(38)
);

CREATE TABLE qpo_req_headers_interface (
    import_request_id      NUMBER(38),
    requisition_type       VARCHAR2(30),
    process_by_cadre_flag  VARCHAR2(30),
    process_department_id  NUMBER(38),
    process_person_id      NUMBER(38),
    currency_code          VARCHAR2(30),
    org_id                 NUMBER(38),
    description            VARCHAR2(2000),
    note_to_authorizer     VARCHAR2(2000),
    department             VARCHAR2(240),
    budget_type            VARCHAR2(240),
    budget_property        VARCHAR2(240),
    urgency                VARCHAR2(240),
    gross_value            NUMBER(38,10),
    excel_file_name        VARCHAR2(240),
    process_flag           VARCHAR2(30),
    header_status          VARCHAR2(30),
    authorization_status   VARCHAR2(30),
    requisition_header_id  NUMBER(38),
    creation_date          DATE,
    created_by             NUMBER(38),
    last_update_date       DATE,
    last_updated_by        NUMBER(38)
);

CREATE TABLE qpo_req_lines_interface (
    import_request_id      NUMBER(38),
    line_number            NUMBER(38),
    organization_id        NUMBER(38),
    item_category_id       NUMBER(38),
    item_id                NUMBER(38),
    item_num               VARCHAR2(240),
    item_description       VARCHAR2(2000),
    unit_of_measure        VARCHAR2(240),
    quantity               NUMBER(38,10),
    unit_price             NUMBER(38,10),
    line_type_id           NUMBER(38),
    line_type              VARCHAR2(240),
    need_by_date           DATE,
    deliver_to_location_id NUMBER(38),
    project_id             NUMBER(38),
    task_id                NUMBER(38),
    exp_type               VARCHAR2(240),
    exp_organization_id    NUMBER(38),
    exp_item_date          DATE,
    note_to_agent          VARCHAR2(2000),
    justification          VARCHAR2(2000),
    supply_cycle           VARCHAR2(240),
    charge_cost_center     VARCHAR2(240),
    charge_purpose         VARCHAR2(240),
    charge_service_band    VARCHAR2(240),
    to_person_id           NUMBER(38),
    to_person_name         VARCHAR2(240),
    suggested_buyer_id     NUMBER(38),
    suggested_buyer_name   VARCHAR2(240),
    suggested_vendor_name  VARCHAR2(240),
    process_flag           VARCHAR2(30),
    error_message          VARCHAR2(2000),
    requisition_line_id    NUMBER(38),
    creation_date          DATE,
    created_by             NUMBER(38),
    last_update_date       DATE,
    last_updated_by        NUMBER(38)
);

CREATE TABLE po_headers_interface (
    interface_header_id NUMBER(38),
    org_id              NUMBER(38),
    action              VARCHAR2(30),
    group_code          VARCHAR2(30),
    document_type_code  VARCHAR2(30),
    document_subtype    VARCHAR2(30),
    vendor_id           NUMBER(38),
    vendor_site_id      NUMBER(38),
    agent_id            NUMBER(38),
    process_code        VARCHAR2(30),
    po_header_id        NUMBER(38),
    created_by          NUMBER(38),
    creation_date       DATE
);

CREATE TABLE po_lines_interface (
    interface_line_id   NUMBER(38),
    interface_header_id NUMBER(38),
    requisition_line_id NUMBER(38),
    from_header_id      NUMBER(38),
    from_line_id        NUMBER(38),
    currency_code       VARCHAR2(30),
    rate                NUMBER(38,10),
    tax_rate            VARCHAR2(240),
    unit_price          NUMBER(38,10),
    quantity            NUMBER(38,10)
);

CREATE TABLE rcv_shipment_headers (
    shipment_header_id NUMBER(38),
    receipt_num        VARCHAR2(30),
    vendor_id          NUMBER(38),
    ship_to_org_id     NUMBER(38),
    employee_id        NUMBER(38),
    creation_date      DATE
);

CREATE TABLE po_req_distributions_all (
    distribution_id             NUMBER(38),
    requisition_line_id         NUMBER(38),
    distribution_num            NUMBER(38),
    req_line_quantity           NUMBER(38,10),
    project_id                  NUMBER(38),
    task_id                     NUMBER(38),
    expenditure_type            VARCHAR2(240),
    expenditure_organization_id NUMBER(38),
    expenditure_item_date       DATE,
    attribute11                 VARCHAR2(240),
    org_id                      NUMBER(38),
    creation_date               DATE,
    created_by                  NUMBER(38)
);

CREATE TABLE po_rfq_vendors (
    po_header_id       NUMBER(38),
    sequence_num       NUMBER(38),
    vendor_id          NUMBER(38),
    vendor_site_id     NUMBER(38),
    vendor_contact_id  NUMBER(38),
    print_flag         VARCHAR2(30),
    creation_date      DATE,
    created_by         NUMBER(38),
    last_update_date   DATE,
    last_updated_by    NUMBER(38)
);

CREATE TABLE wf_items (
    item_type     VARCHAR2(30),
    item_key      VARCHAR2(240),
    owner_role    VARCHAR2(320),
    user_key      VARCHAR2(240),
    begin_date    DATE,
    end_date      DATE,
    root_process VARCHAR2(240),
    root_activity VARCHAR2(240)
);

CREATE TABLE wf_item_attribute_values (
    item_type    VARCHAR2(30),
    item_key     VARCHAR2(240),
    name         VARCHAR2(30),
    text_value   VARCHAR2(4000),
    number_value NUMBER(38,10),
    date_value   DATE
);

CREATE TABLE qfnd_works (
    work_id            NUMBER(38),
    work_type          VARCHAR2(30),
    source_table       VARCHAR2(240),
    source_id          NUMBER(38),
    item_type          VARCHAR2(240),
    item_key           VARCHAR2(240),
    status             VARCHAR2(30),
    req_employee_id    NUMBER(38),
    req_department_id  NUMBER(38),
    prev_employee_id   NUMBER(38),
    prev_department_id NUMBER(38),
    curr_employee_id   NUMBER(38),
    curr_department_id NUMBER(38),
    creation_date      DATE,
    last_update_date   DATE,
    last_updated_by    NUMBER(38)
);

CREATE TABLE qfnd_work_actions (
    work_id       NUMBER(38),
    sequence_num  NUMBER(38),
    action_code   VARCHAR2(30),
    action_date   DATE,
    employee_id   NUMBER(38),
    department_id NUMBER(38)
);

CREATE TABLE fnd_concurrent_programs_vl (
    concurrent_program_id        NUMBER(38),
    concurrent_program_name      VARCHAR2(240),
    user_concurrent_program_name VARCHAR2(240),
    execution_method_code        VARCHAR2(30),
    enabled_flag                 VARCHAR2(30)
);

CREATE TABLE fnd_concurrent_requests (
    request_id             NUMBER(38),
    parent_request_id      NUMBER(38),
    concurrent_program_id  NUMBER(38),
    argument_text          VARCHAR2(2000),
    phase_code             VARCHAR2(30),
    status_code            VARCHAR2(30),
    completion_text        VARCHAR2(2000),
    requested_by           NUMBER(38),
    request_date           DATE,
    requested_start_date   DATE,
    actual_start_date      DATE,
    actual_completion_date DATE,
    hold_flag              VARCHAR2(30),
    save_output_flag       VARCHAR2(30),
    logfile_name           VARCHAR2(240),
    outfile_name           VARCHAR2(240)
);

CREATE TABLE qfnd_doc_servers (
    server_id        NUMBER(38),
    server_name      VARCHAR2(240),
    ip_address       VARCHAR2(240),
    user_name        VARCHAR2(240),
    password         VARCHAR2(240),
    ftp_path         VARCHAR2(240),
    current_use_flag VARCHAR2(30)
);

CREATE TABLE qfnd_documents (
    document_id       NUMBER(38),
    entity_type       VARCHAR2(30),
    entity_id         VARCHAR2(240),
    document_category VARCHAR2(30),
    description       VARCHAR2(2000),
    document_name     VARCHAR2(240),
    server_id         NUMBER(38),
    created_by        NUMBER(38),
    creation_date     DATE,
    last_update_date  DATE
);

CREATE TABLE qfnd_document_categories (
    entity_type     VARCHAR2(30),
    lookup_code     VARCHAR2(30),
    displayed_field VARCHAR2(240)
);

CREATE TABLE qmtl_item_codings (
    apply_status          VARCHAR2(240),
    asset_category_id     NUMBER(38),
    created_by            NUMBER(38),
    creation_date         DATE,
    current_department_id NUMBER(38),
    current_employee_id   NUMBER(38),
    error_message         VARCHAR2(2000),
    expense_ccid          NUMBER(38),
    expense_item_flag     VARCHAR2(30),
    item_category_id      NUMBER(38),
    item_category_type    VARCHAR2(30),
    item_code             VARCHAR2(240),
    item_coding_id        NUMBER(38),
    item_description      VARCHAR2(2000),
    item_type             VARCHAR2(30),
    last_update_date      DATE,
    list_price_per_unit   NUMBER(38,10),
    manufacturer_id       NUMBER(38),
    mfg_part_flag         VARCHAR2(30),
    mfg_part_num          VARCHAR2(240),
    source                VARCHAR2(240),
    source_id             NUMBER(38),
    template_id           NUMBER(38),
    uom_code              VARCHAR2(30),
    value_per_unit        NUMBER(38,10),
    vendor_id             NUMBER(38),
    work_id               NUMBER(38),
    work_status           VARCHAR2(30)
);

CREATE TABLE mtl_system_items_interface (
    created_by          NUMBER(38),
    creation_date       DATE,
    description         VARCHAR2(2000),
    item_coding_id      NUMBER(38),
    organization_id     NUMBER(38),
    process_flag        NUMBER(38),
    request_id          NUMBER(38),
    segment1            VARCHAR2(240),
    transaction_id      NUMBER(38)
);

CREATE TABLE fa_categories (
    category_id NUMBER(38),
    description VARCHAR2(2000),
    segment1    VARCHAR2(240),
    segment2    VARCHAR2(240)
);

CREATE TABLE qpo_contract_apr_headers (
    header_id        NUMBER(38),
    org_id           NUMBER(38),
    doc_number       VARCHAR2(240),
    doc_desc         VARCHAR2(2000),
    pj_flag          VARCHAR2(30),
    pj_desc          VARCHAR2(2000),
    req_desc         VARCHAR2(2000),
    submit_desc      VARCHAR2(2000),
    total_amount     NUMBER(38,10),
    status           VARCHAR2(30),
    disable_date     DATE,
    vendor1_id       NUMBER(38),
    vendor1_desc     VARCHAR2(240),
    vendor2_id       NUMBER(38),
    vendor2_desc     VARCHAR2(240),
    vendor3_id       NUMBER(38),
    vendor3_desc     VARCHAR2(240),
    vendor4_id       NUMBER(38),
    vendor4_desc     VARCHAR2(240),
    vendor5_id       NUMBER(38),
    vendor5_desc     VARCHAR2(240),
    resp_id          NUMBER(38),
    created_by       NUMBER(38),
    creation_date    DATE,
    last_updated_by  NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_contract_apr_lines (
    line_id          NUMBER(38),
    header_id        NUMBER(38),
    org_id           NUMBER(38),
    item_row         NUMBER(38),
    category_type    VARCHAR2(30),
    category_id      NUMBER(38),
    item_id          NUMBER(38),
    item_code        VARCHAR2(240),
    item_desc        VARCHAR2(2000),
    req_source       VARCHAR2(2000),
    uom              VARCHAR2(30),
    qty              NUMBER(38,10),
    unit_price1      NUMBER(38,10),
    unit_price2      NUMBER(38,10),
    unit_price3      NUMBER(38,10),
    unit_price4      NUMBER(38,10),
    unit_price5      NUMBER(38,10),
    remark           VARCHAR2(2000),
    created_by       NUMBER(38),
    creation_date    DATE,
    last_updated_by  NUMBER(38),
    last_update_date DATE
);

CREATE TABLE qpo_contract_apr_req_lines (
    header_id           NUMBER(38),
    requisition_line_id NUMBER(38),
    created_by          NUMBER(38),
    creation_date       DATE
);

CREATE TABLE v$session (
    sid     NUMBER(38),
    machine VARCHAR2(240)
);

CREATE TABLE qpo_contract_org_assignments (
    org_assignment_id  NUMBER(38),
    contract_header_id NUMBER(38),
    org_id             NUMBER(38),
    description        VARCHAR2(240),
    quantity_assigned  NUMBER(38,10),
    qty_tolerance      NUMBER(38,10),
    created_by         NUMBER(38),
    creation_date      DATE,
    last_updated_by    NUMBER(38),
    last_update_date   DATE
);

CREATE TABLE qpo_contract_lines_assigned (
    line_assigned_id   NUMBER(38),
    org_assignment_id  NUMBER(38),
    org_id             NUMBER(38),
    contract_line_id   NUMBER(38),
    quantity_released  NUMBER(38,10),
    created_by         NUMBER(38),
    creation_date      DATE
);

CREATE TABLE qpo_contract_orgs (
    contract_header_id NUMBER(38),
    organization_id    NUMBER(38),
    enabled_flag       VARCHAR2(1),
    created_by         NUMBER(38),
    creation_date      DATE,
    last_update_date   DATE
);

CREATE TABLE qpo_contract_annexs (
    contract_annex_id  NUMBER(38),
    contract_header_id NUMBER(38),
    annex_category     VARCHAR2(30),
    annex_desc         VARCHAR2(240),
    annex_name         VARCHAR2(240),
    server_id          NUMBER(38),
    created_by         NUMBER(38),
    creation_date      DATE,
    last_update_date   DATE
);

CREATE TABLE qpo_contract_templates (
    template_id        NUMBER(38),
    template_name      VARCHAR2(240),
    revision_num       NUMBER(38),
    description        VARCHAR2(2000),
    start_date_active  DATE,
    end_date_active    DATE,
    file_name          VARCHAR2(240),
    server_id          NUMBER(38),
    created_by         NUMBER(38),
    creation_date      DATE,
    last_updated_by    NUMBER(38),
    last_update_date   DATE
);

CREATE TABLE qpo_contract_access (
    contract_access_id NUMBER(38),
    employee_id        NUMBER(38),
    department_code    VARCHAR2(30),
    enabled_flag       VARCHAR2(1),
    view_flag          VARCHAR2(30),
    input_flag         VARCHAR2(30),
    approve_flag       VARCHAR2(30),
    archive_flag       VARCHAR2(30),
    close_flag         VARCHAR2(30),
    created_by         NUMBER(38),
    creation_date      DATE,
    last_updated_by    NUMBER(38),
    last_update_date   DATE
);

CREATE TABLE qpo_blanket_po_releases (
    contract_distribute_id NUMBER(38),
    contract_header_id     NUMBER(38),
    contract_line_id       NUMBER(38),
    org_id                 NUMBER(38),
    mfg_organization_id    NUMBER(38),
    site_number            VARCHAR2(240),
    quantity               NUMBER(38,10),
    unit_price             NUMBER(38,10),
    rate                   NUMBER(38,10),
    charge_rate            VARCHAR2(240),
    delivery_date          DATE,
    project_id             NUMBER(38),
    task_id                NUMBER(38),
    exp_type               VARCHAR2(240),
    exp_org_id             NUMBER(38),
    exp_date               DATE,
    receiver_name          VARCHAR2(240),
    po_header_id           NUMBER(38),
    created_by             NUMBER(38),
    creation_date          DATE,
    last_updated_by        NUMBER(38),
    last_update_date       DATE
);

CREATE SEQUENCE cmcc_item_serial_status_s START WITH 1000;
CREATE SEQUENCE cmcc_serial_transaction_s START WITH 1000;
CREATE SEQUENCE qinv_approve_header_s START WITH 1000;
CREATE SEQUENCE qinv_approve_line_loc_s START WITH 1000;
CREATE SEQUENCE qinv_approve_line_s START WITH 1000;
CREATE SEQUENCE qinv_trx_interface_batch_s START WITH 1000;
CREATE SEQUENCE qmenu_navigator_menu_s START WITH 1000;
CREATE SEQUENCE qmenu_navigator_s START WITH 1000;
CREATE SEQUENCE qmenu_titlebar_s START WITH 1000;
CREATE SEQUENCE qrcv_import_request_s START WITH 1000;
CREATE SEQUENCE qwf_elis_item_key_s START WITH 1000;
CREATE SEQUENCE qpo_planning_headers_s START WITH 13100;
CREATE SEQUENCE qpo_planning_lines_s START WITH 13100;
CREATE SEQUENCE qpo_planning_details_s START WITH 13100;
CREATE SEQUENCE qpo_planning_summaries_s START WITH 13100;
CREATE SEQUENCE ap_bank_account_uses_s START WITH 12500;
CREATE SEQUENCE po_vendor_contacts_s START WITH 12500;
CREATE SEQUENCE po_vendor_sites_s START WITH 12500;
CREATE SEQUENCE po_vendors_s START WITH 12500;
CREATE SEQUENCE qpo_assess_headers_s START WITH 12500;
CREATE SEQUENCE qpo_assess_lines_s START WITH 12500;
CREATE SEQUENCE qpo_assess_standards_s START WITH 12500;
CREATE SEQUENCE qpo_buyer_plans_s START WITH 12500;
CREATE SEQUENCE qpo_vendor_lawsuits_s START WITH 12500;
CREATE SEQUENCE qpo_vendor_products_s START WITH 12500;
CREATE SEQUENCE qpo_vndr_assess_headers_s START WITH 12500;
CREATE SEQUENCE qpo_vndr_assess_lines_s START WITH 12500;
CREATE SEQUENCE po_requisition_headers_s START WITH 1000;
CREATE SEQUENCE po_requisition_lines_s START WITH 1000;
CREATE SEQUENCE po_req_distributions_s START WITH 1000;
CREATE SEQUENCE qpo_req_import_request_s START WITH 1000;
CREATE SEQUENCE po_headers_s START WITH 1000;
CREATE SEQUENCE po_lines_s START WITH 1000;
CREATE SEQUENCE po_line_locations_s START WITH 1000;
CREATE SEQUENCE qfnd_works_s START WITH 5100;
CREATE SEQUENCE qfnd_documents_s START WITH 5100;
CREATE SEQUENCE wf_notifications_s START WITH 5100;
CREATE SEQUENCE qpo_contract_apr_headers_s START WITH 8100;
CREATE SEQUENCE qpo_contract_apr_lines_s START WITH 8100;
