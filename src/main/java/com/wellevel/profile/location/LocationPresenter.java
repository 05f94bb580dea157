/*
 * Runs three linked location dropdowns (country, region, city) for a profile screen, keeping one
 * spinner per level in a fixed slot from 0 to 2. In EDIT_PROFILE mode each spinner is filled from
 * the current option lists as soon as it is created. In SEARCH_PROFILE mode the spinners start
 * empty and listen to this presenter. A user change then sends the three current choices to the
 * messenger, and the reply is expected to come back through setLocationOptions, which refills the
 * lower levels and re-arms listening. createLevelView must have been called for all three levels
 * before setEnabled, or before setLocationOptions in search mode, because both use every slot.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.profile.dto.ProfileField;
import com.wellevel.profile.dto.ProfileKey;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.common.session.Session;
import java.util.Collection;

public class LocationPresenter implements RefreshListener {
  private ClientBase connection;
  private ProfileMessenger messenger;
  private Session session;
  /**
   * Sent as the locale id with each possible-locations request.
   */
  private Integer locationId;
  private ProfileMode mode;
  private LocationSpinner[] locationViews;
  private ProfileLists locationOptions;
  /**
   * Stays null until the first user change, so the first setLocationOptions in search mode fills
   * all three levels.
   */
  private ProfileField selectedLevel;
  /**
   * Starts false, so spinner events before any options arrive are ignored; it is cleared again
   * while a request is outstanding.
   */
  private Boolean awaitingSelection;

  public LocationPresenter(ClientBase connection, GameClient client, Session session, ProfileMode mode, Integer locationId) {
    this.connection = connection;
    this.messenger = client.getProfileMessenger();
    this.session = session;
    this.locationId = locationId;
    this.mode = mode;
    this.locationViews = new LocationSpinner[3];
    this.locationOptions = new ProfileLists(null, null, null);
    this.selectedLevel = null;
    this.awaitingSelection = false;
  }
  /**
   * Maps a level to its slot in locationViews: COUNTRY 0, REGION 1, CITY 2; any other field
   * throws.
   */
  private Integer levelIndex(ProfileField level) {
    Integer result;
    switch(level) {
      case COUNTRY:
        result = 0;
        break;
      case REGION:
        result = 1;
        break;
      case CITY:
        result = 2;
        break;
      default:
        throw new RuntimeException();
    }
    return result;
  }
  /**
   * Refills one spinner from scratch, with a blank entry that has a null id placed first so a
   * level can hold no choice; a null defaultChoice selects that blank entry.
   */
  private void populateLevel(ProfileField level, ProfileKey defaultChoice) {
    LocationSpinner view = locationViews[this.levelIndex(level)];
    view.clear();
    view.addItem(null, "");
    for (ProfileKey key : (Collection<ProfileKey>) getLevelOptions(level)) {
      view.addItem(key.getId(), key.getName());
    }
    view.setSelected(defaultChoice == null ? null : defaultChoice.getId());
  }
  /**
   * Creates the spinner for one level and stores it in that level's slot, replacing any earlier
   * spinner there.
   */
  public Component createLevelView(ProfileField level, ProfileKey defaultChoice) {
    LocationSpinner view =  this.connection.createLocationSpinner();
    this.locationViews[this.levelIndex(level)] = view;
    switch(mode) {
      case EDIT_PROFILE:
        populateLevel(level, defaultChoice);
        break;
      case SEARCH_PROFILE:
        view.setListener(this);
        break;
      default: // do nothing
    }
    return view;
  }
  public void setEnabled(Boolean enabled) {
    for (LocationSpinner input : this.locationViews) {
      input.setEnabled(enabled);
    }
  }
  /**
   * Looks the spinner's selected id up by linear search in that level's current option list; it
   * returns null when the blank entry is selected or when the id is no longer among the options.
   */
  public ProfileKey getSelectedLocation(ProfileField level) {
    Long id = (Long)this.locationViews[this.levelIndex(level)].getSelected();
    if (id != null) {
      for (ProfileKey key : (Collection<ProfileKey>) getLevelOptions(level)) {
        if (key.getId().equals(id)) {
          return key;
        }
      }
    }
    return null;
  }
  /**
   * Maps each level to its list in locationOptions: COUNTRY to getProfiles, REGION to
   * getLocations, CITY to getAdvices.
   */
  private Collection getLevelOptions(ProfileField level) {
    Collection result;
    switch(level) {
      case COUNTRY:
        result = locationOptions.getProfiles();
        break;
      case REGION:
        result = locationOptions.getLocations();
        break;
      case CITY:
        result = locationOptions.getAdvices();
        break;
      default:
        throw new RuntimeException();
    }
    return result;
  }
  public void setLocationOptions(ProfileLists locationOptions) {
    // A reply with no country list keeps the one already held, while the region and city lists are
    // always replaced, even by null.
    if (locationOptions.getProfiles() != null) {
      this.locationOptions.setProfiles(locationOptions.getProfiles());
    }
    this.locationOptions.setLocations(locationOptions.getLocations());
    this.locationOptions.setAdvices(locationOptions.getAdvices());
    if (this.mode == ProfileMode.SEARCH_PROFILE) {
      if (this.selectedLevel == null) {
        populateLevel(ProfileField.COUNTRY, null);
        populateLevel(ProfileField.REGION, null);
        populateLevel(ProfileField.CITY, null);
      } else {
        // refill only the levels below the one the user changed
        switch (this.selectedLevel) {
          case COUNTRY:
            populateLevel(ProfileField.REGION, null);
          case REGION:
            populateLevel(ProfileField.CITY, null);
          case CITY:
            break;
          default:
            throw new RuntimeException();
        }
      }
      // Re-arms onRefresh only after the spinners have been refilled, so the refill itself does
      // not trigger another request.
      awaitingSelection = true;
    }
  }
  /**
   * Turns an empty choice into a null id for the request.
   */
  private Long toId(ProfileKey key) {
    return (key == null ? null : key.getId());
  }
  @Override
  public void onRefresh(Component input) {
    if (awaitingSelection) {
      if (input == locationViews[0]) {
        selectedLevel = ProfileField.COUNTRY;
      } else if (input == locationViews[1]) {
        selectedLevel = ProfileField.REGION;
      } else if (input == locationViews[2]) {
        // A city change is only recorded; it returns before any request is sent and leaves
        // awaitingSelection set.
        selectedLevel = ProfileField.CITY;
        return;
      }
      ProfileKey country = getSelectedLocation(ProfileField.COUNTRY);
      ProfileKey region = getSelectedLocation(ProfileField.REGION);
      ProfileKey city = getSelectedLocation(ProfileField.CITY);
      // Cleared before sending so that further changes are ignored until the reply reaches
      // setLocationOptions.
      awaitingSelection = false;
      messenger.requestPossibleLocations(session, locationId, toId(country), toId(region), toId(city));
    }
  }
}
