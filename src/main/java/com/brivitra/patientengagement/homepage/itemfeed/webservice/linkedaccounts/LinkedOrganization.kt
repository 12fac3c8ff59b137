package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

/**
 * An organization the account is linked to, as a web service names it. Callers only carry it
 * along, so it holds no fields.
 */
class LinkedOrganization
