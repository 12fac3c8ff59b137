/*
 * Keeps a process-wide, in-memory tree of one organization, its users, each user's patients and
 * each patient's encounters, and turns entries of that tree into context objects. Every lookup
 * resolves from the top: first the organization, matched by identifier against the single stored
 * one, then the user within that organization's list, then the patient, then the encounter. A
 * lookup returns null as soon as a level is missing. The update methods store a level only when
 * all levels above it already resolve, so data must be loaded in the order organization, users,
 * patients, encounters.
 */
package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContextProvider {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, reached through get().
     */
    private static final ContextProvider sContextProvider = new ContextProvider();

    /**
     * The only organization held; a lookup for any other identifier fails at this level, and a
     * null here makes every lookup return null.
     */
    private IPEOrganization _organization;
    /**
     * These maps are keyed by the resolved parent objects that the lookups return, not by the
     * objects callers pass in, and each value is the very list the caller supplied.
     */
    private HashMap<IPEOrganization, List<IPEUser>> _users = new HashMap<>();
    private HashMap<IPEUser, List<IPEPatient>> _patients = new HashMap<>();
    private HashMap<IPEPatient, List<IPEEncounter>> _encounters = new HashMap<>();

    public static ContextProvider get() {
       return sContextProvider;
    }

    /**
     * Gets the IPETheme for the current organization
     * @return the IPETheme of the current organization
     */
    public static IPETheme getThemeForCurrentOrganization() {
        // Walks provider, context and organization in turn and returns null at the first missing
        // link instead of throwing.
        if (ContextProvider.get() == null) {
            return null;
        } else if (ContextProvider.get().getContext() == null) {
            return null;
        } else if (ContextProvider.get().getContext().getOrganization() == null) {
            return null;
        } else {
            return ContextProvider.get().getContext().getOrganization().getTheme();
        }
    }

    private ContextProvider() {
    }

    /**
     * Drops the organization as well as the maps, so getOrganization then fails for every
     * identifier and all lookups and getContext calls return null until updateOrganization runs
     * again.
     */
    public void clearContext() {
        _organization = null;
        _users.clear();
        _patients.clear();
        _encounters.clear();
    }

    /**
     * Resolves organization, user and patient first; a failure at any level hands a null to
     * getEncounters, which then returns null. Otherwise scans the patient's encounters and returns
     * the first whose identifier matches.
     */
    public IPEEncounter getEncounter(String orgId, String userId, String patientId, String encounterId) {
        List<IPEEncounter> encountersForPatient = getEncounters(getOrganization(orgId), getUser(orgId, userId), getPatient(orgId, userId, patientId));
        if (encountersForPatient != null) {
            for (IPEEncounter encounter : encountersForPatient) {
                if (StringUtils.isEqual(encounter.getIdentifier(), encounterId)) {
                    return encounter;
                }
            }
        }
        return null;
    }

    /**
     * Uses only the identifiers of the objects passed in and re-resolves each level, so a
     * different instance with a matching identifier still finds the stored list.
     */
    public List<IPEEncounter> getEncounters(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        List<IPEEncounter> result = null;
        if (organization != null && user != null && patient != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    IPEPatient resolvedPatient = getPatient(resolvedOrganization.getIdentifier(), user.getIdentifier(), patient.getIdentifier());
                    if (resolvedPatient != null) {
                        result = _encounters.get(resolvedPatient);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Example: with a stored organization whose identifier is "org1", getOrganization("org1")
     * returns it and getOrganization("org2") returns null.
     */
    public IPEOrganization getOrganization(String orgId) {
        if (_organization != null && StringUtils.isEqual(orgId, _organization.getIdentifier())) {
            return _organization;
        }
        return null;
    }

    /**
     * Example: getPatient("org1", "u1", "p1") resolves the organization and finds user "u1" in its
     * user list. It then returns the first patient with identifier "p1" from the list stored under
     * that user, or null.
     */
    public IPEPatient getPatient(String orgId, String userId, String patientId) {
        List<IPEPatient> patients = getPatients(getOrganization(orgId), getUser(orgId, userId));
        if (patients != null) {
            for (IPEPatient patient : patients) {
                if (StringUtils.isEqual(patient.getIdentifier(), patientId)) {
                    return patient;
                }
            }
        }
        return null;
    }

    public List<IPEPatient> getPatients(IPEOrganization organization, IPEUser user) {
        List<IPEPatient> result = null;
        if (organization != null && user != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    result = _patients.get(resolvedUser);
                }
            }
        }
        return result;
    }

    public IPEUser getUser(String orgId, String userId) {
        IPEUser result = null;
        IPEOrganization resolvedOrganizations = getOrganization(orgId);
        // A null userId, an organization with no stored entry or a null list all give null.
        // Otherwise the first user with a matching identifier wins, so later duplicates are never
        // returned.
        if (resolvedOrganizations != null && userId != null && _users.containsKey(resolvedOrganizations)) {
            if (_users.get(resolvedOrganizations) != null) {
                for (IPEUser user : _users.get(resolvedOrganizations)) {
                    if (StringUtils.isEqual(user.getIdentifier(), userId)) {
                        result = user;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the stored list itself, or null when the organization does not resolve or no users
     * were stored for it.
     */
    public List<IPEUser> getUsers(IPEOrganization organization) {
        List<IPEUser> result = null;
        if (organization != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                result = _users.get(resolvedOrganization);
            }
        }
        return result;
    }

    /**
     * Does nothing unless organization, user and patient all resolve, so updatePatients must have
     * stored the patient first. The list is stored as given, and a null list only removes the old
     * entry.
     */
    public void updateEncounters(IPEOrganization organization, IPEUser user, IPEPatient patient, List<IPEEncounter> encounters) {
        if (organization != null && user != null && patient != null) {
            if (getOrganization(organization.getIdentifier()) != null) {
                if (getUser(organization.getIdentifier(), user.getIdentifier()) != null) {
                    IPEPatient resolvedPatient = getPatient(organization.getIdentifier(), user.getIdentifier(), patient.getIdentifier());
                    if (resolvedPatient != null) {
                        // The remove is what makes a null list clear the entry; a non-null list
                        // would replace the old one through put alone.
                        if (_encounters.containsKey(resolvedPatient)) {
                            _encounters.remove(resolvedPatient);
                        }
                        if (encounters != null) {
                            _encounters.put(resolvedPatient, encounters);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces only the organization and keeps the user, patient and encounter maps, so
     * clearContext is needed to drop data loaded for an earlier organization.
     */
    public void updateOrganization(IPEOrganization organization) {
        _organization = organization;
    }

    /**
     * Follows the same rule one level up: it is ignored unless the organization and user resolve,
     * and a null list clears the user's patients.
     */
    public void updatePatients(IPEOrganization organization, IPEUser user, List<IPEPatient> patients) {
        if (organization != null && user != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(organization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    if (_patients.containsKey(resolvedUser)) {
                        _patients.remove(resolvedUser);
                    }
                    if (patients != null) {
                        _patients.put(resolvedUser, patients);
                    }
                }
            }
        }
    }

    /**
     * Requires updateOrganization to have stored a matching organization first; otherwise the
     * users are dropped without notice.
     */
    public void updateUser(IPEOrganization organization, List<IPEUser> users) {
        if (organization == null) {
            return;
        }
        IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
        if (resolvedOrganization != null) {
            if (_users.containsKey(resolvedOrganization)) {
                _users.remove(resolvedOrganization);
            }
            if (users != null) {
                _users.put(resolvedOrganization, users);
            }
        }
    }

    /**
     * Builds a new OrganizationContext from the stored identifier on each call, or returns null
     * when no organization is stored.
     */
    public OrganizationContext getContext() {
        if (_organization != null) {
            return new OrganizationContext(_organization.getIdentifier());
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when the organization does not resolve or has no stored
     * user list. Otherwise builds one UserContext per stored user, each checked again through
     * getContext.
     */
    public List<UserContext> getContexts(IPEOrganization organization) {
        List<UserContext> result = null;
        if (organization == null) return null;
        IPEOrganization resolved = getOrganization(organization.getIdentifier());
        if (resolved != null && _users.containsKey(resolved) && _users.get(resolved) != null) {
            result = new ArrayList<>(_users.get(resolved).size());
            for (IPEUser user : _users.get(resolved)) {
                UserContext context = getContext(resolved, user);
                if (context != null) {
                    result.add(context);
                }
            }
        }
        return result;
    }

    public UserContext getContext(IPEOrganization organization, IPEUser user) {
        UserContext result = null;
        if (organization != null && user != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    result = new UserContext(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier());
                }
            }
        }
        return result;
    }

    /**
     * Resolves each level in turn and copies the three resolved identifiers into a new
     * PatientContext; returns null when any argument is null or any level fails.
     */
    public PatientContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        PatientContext result = null;
        if (organization != null && user != null && patient != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    IPEPatient resolvedPatient = getPatient(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(), patient.getIdentifier());
                    if (resolvedPatient != null) {
                        result = new PatientContext(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(), resolvedPatient.getIdentifier());
                    }
                }
            }
        }
        return result;
    }

    public List<PatientContext> getContexts(IPEOrganization organization, IPEUser user) {
        List<PatientContext> result = null;
        if (organization != null && user != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    // A user with no stored patient list gives null, while a user with an empty
                    // list gives an empty result.
                    if (_patients.containsKey(resolvedUser) && _patients.get(resolvedUser) != null) {
                        result = new ArrayList<>(_patients.get(resolvedUser).size());
                        for (IPEPatient patient : _patients.get(resolvedUser)) {
                            PatientContext context = getContext(resolvedOrganization, resolvedUser, patient);
                            if (context != null) {
                                result.add(context);
                            }
                        }
                    }

                }
            }
        }
        return result;
    }

    /**
     * Rejects null arguments and then delegates by encounter identifier, so the encounter is
     * matched by identifier against the stored list rather than as an object.
     */
    public BedsideContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient, IPEEncounter encounter) {
        if (organization != null && user != null && patient != null && encounter != null) {
            return getContext(organization, user, patient, encounter.getIdentifier());
        }
        return null;
    }

    /**
     * Calls getIdentifier on organization, user and patient without checking them, so callers must
     * pass non-null values; the IPEEncounter overload checks before delegating.
     */
    public BedsideContext getContext(IPEOrganization organization, IPEUser user, IPEPatient patient, String encounterIdentifier) {
        BedsideContext result = null;
        IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
        if (resolvedOrganization != null) {
            IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
            if (resolvedUser != null) {
                IPEPatient resolvedPatient = getPatient(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(), patient.getIdentifier());
                if (resolvedPatient != null) {
                    IPEEncounter resolvedEncounter = getEncounter(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(),
                            resolvedPatient.getIdentifier(), encounterIdentifier);
                    if (resolvedEncounter != null) {
                        result = new BedsideContext(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(), resolvedPatient.getIdentifier(), resolvedEncounter.getIdentifier());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds one BedsideContext per encounter stored for the resolved patient, resolving each
     * again by identifier; returns null when any level or the encounter list is missing.
     */
    public List<BedsideContext> getContexts(IPEOrganization organization, IPEUser user, IPEPatient patient) {
        List<BedsideContext> result = null;
        if (organization != null && user != null && patient != null) {
            IPEOrganization resolvedOrganization = getOrganization(organization.getIdentifier());
            if (resolvedOrganization != null) {
                IPEUser resolvedUser = getUser(resolvedOrganization.getIdentifier(), user.getIdentifier());
                if (resolvedUser != null) {
                    IPEPatient resolvedPatient = getPatient(resolvedOrganization.getIdentifier(), resolvedUser.getIdentifier(), patient.getIdentifier());
                    if (resolvedPatient != null) {
                        if (_encounters.containsKey(resolvedPatient) && _encounters.get(resolvedPatient) != null) {
                            result = new ArrayList<>(_encounters.get(resolvedPatient).size());
                            for (IPEEncounter encounter : _encounters.get(resolvedPatient)) {
                                BedsideContext context = getContext(resolvedOrganization, resolvedUser, resolvedPatient, encounter);
                                if (context != null) {
                                    result.add(context);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

}
