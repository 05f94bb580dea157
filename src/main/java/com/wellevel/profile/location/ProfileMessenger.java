/*
 * Encodes outgoing profile requests and decodes the server's profile replies. Each request method
 * builds a new ProfileSerializer, writes its ProfileRequestType first and then its fields in a
 * fixed order, and sends it through the game client. onMessage reads the reply type first, then
 * reads that type's fields in their wire order and passes them to the ProfileDispatcher built in
 * the constructor. That dispatcher also serves as the lobby listener and receives the session open
 * and close events from attach and detach. The Session argument of the request methods is never
 * written into a message.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.moderation.data.ModeratorClient;
import com.wellevel.profile.dto.CoolAdvice;
import com.wellevel.profile.dto.CoolCount;
import com.wellevel.profile.dto.Profile;
import com.wellevel.profile.dto.ProfileCallback;
import com.wellevel.profile.dto.ProfileField;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.profile.dto.ProfileModeratorFields;
import com.wellevel.profile.dto.ProfileRequestType;
import com.wellevel.profile.dto.ProfileResponseEvent;
import com.wellevel.profile.dto.ProfileSerializer;
import com.wellevel.profile.dto.SearchProfile;
import com.wellevel.common.session.Session;
import java.util.Collection;

public class ProfileMessenger
implements ControllerListener, ProfileCallback {
  private GameClient client;
  /**
   * Created once in the constructor with this messenger, so decoded replies and session events all
   * reach the same dispatcher.
   */
  private ProfileDispatcher handler;

  @Override
  public LobbyListener getLobbyListener() {
    return this.handler;
  }

  public ProfileMessenger(ClientBase connection, GameClient client) {
    this.client = client;
    this.handler = new ProfileDispatcher(connection, client, this);
  }

  public void attach(Session session) {
    this.handler.onOpen(session);
  }
  public void detach(Session session) {
    this.handler.onClose(session);
  }

  /**
   * Fields must be read in exactly the order the sender wrote them; reading one out of order or
   * skipping one misaligns every later read in the same message.
   */
  public void onMessage(Session session, NetMessage message) {
    ProfileSerializer stream = new ProfileSerializer(message);
    ProfileResponseEvent msgType = stream.readEnum(ProfileResponseEvent.class);
    switch (msgType) {
      case ON_PROFILE_RECEIVED:
        // The profile body is read with randomOffset.
        Profile profile = stream.randomOffset();
        this.handler.onProfileLoaded(session, profile);
        break;
      case ON_POSSIBLE_LOCATIONS_RECEIVED:
        // This local client is declared once for the whole switch and reassigned in later cases;
        // it hides the client field, which is why sending methods use this.client.
        UserProfile client = stream.readRoomInfo();
        Integer locationId = stream.readInteger();
        ProfileLists locations = stream.readProfileLists();
        this.handler.onLocationsLoaded(session, client, locationId, locations);
        break;
      case ON_SEARCH_PROFILE_RESULTS_RECEIVED:
        SearchProfile searchProfile = stream.readSearchProfile();
        Integer offset = stream.readInteger();
        CoolCount results = stream.readCoolCount();
        this.handler.onSearchResults(session, searchProfile, offset, results);
        break;
      case ON_PROFILE_ADMIN_FIELDS_RECEIVED:
        client = stream.readRoomInfo();
        CoolAdvice adminFields = stream.readCoolAdvice();
        this.handler.onCoolAdviceLoaded(session, client, adminFields);
        break;
      case ON_MODERATIONS_LIST_RECEIVED:
        // Moderation replies are read through a ModeratorClient wrapped around the same stream, so
        // its reads continue from where the reply type ended.
        ModeratorClient eventWrapper = new ModeratorClient(stream);
        client = eventWrapper.readRoomInfo();
        offset = eventWrapper.readInteger();
        ModerationList moderationList = eventWrapper.getModerationList();
        this.handler.onModerationsLoaded(session, client, offset, moderationList);
        break;
      case ON_COOL_COUNT_RECEIVED:
        client = stream.readRoomInfo();
        Long amount = stream.readLong();
        this.handler.onCoolCountLoaded(session, client, amount);
        break;
      case ON_COOL_MY_ADVICE_RECEIVED:
        client = stream.readRoomInfo();
        Boolean isCool = stream.readBoolean();
        this.handler.onCoolMyAdviceChanged(session, client, isCool);
        break;
      case ON_PROFILE_MODERATOR_FIELDS_RECEIVED:
        client = stream.readRoomInfo();
        ProfileModeratorFields moderatorFields = stream.readModerationEntry();
        this.handler.onModeratorFieldsLoaded(session, client, moderatorFields);
        break;
      default:
        // An unknown reply type is printed and skipped.
        System.err.println("Unhandled message " + msgType.toString());
        break;
    }
  }
  /**
   * Requests the full profile of the given user.
   */
  public void requestProfile(Session session, UserProfile user) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.GET_PROFILE);
    ser.writeRoomInfo(user);
    this.client.send(ser);
  }
  /**
   * Writes the field id before its new text value.
   */
  public void updateProfileFieldString(Session session, ProfileField field, String input) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.UPDATE_PROFILE_FIELD_STRING);
    ser.addEnum(field);
    ser.addString(input);
    this.client.send(ser);
  }
  public void updateProfileFieldInteger(Session session, ProfileField field, Integer value) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.UPDATE_PROFILE_FIELD_INTEGER);
    ser.addEnum(field);
    ser.addInteger(value);
    this.client.send(ser);
  }
  /**
   * The full image is written before the thumbnail.
   */
  public void updateProfilePicture(Session session, byte[] image, byte[] thumbnail) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.UPDATE_PROFILE_PICTURE);
    ser.addBytes(image);
    ser.addBytes(thumbnail);
    this.client.send(ser);
  }
  /**
   * Writes the three ids in country, region, city order.
   */
  public void updateProfileLocation(Session session, Long countryId, Long regionId, Long cityId) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.UPDATE_PROFILE_FIELDS_LOCATION);
    ser.addLong(countryId);
    ser.addLong(regionId);
    ser.addLong(cityId);
    this.client.send(ser);
  }
  public void updateSpokenLanguages(Session session, Collection languages) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.UPDATE_PROFILE_FIELDS_SPOKEN_LANGUAGES);
    ser.addEnums(languages);
    this.client.send(ser);
  }
  /**
   * Called by LocationPresenter with the current choices; the field order is locale id, country,
   * region, city.
   */
  public void requestPossibleLocations(Session session, Integer localeId, Long countryId, Long regionId, Long cityId) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.GET_POSSIBLE_LOCATIONS);
    ser.addInteger(localeId);
    ser.addLong(countryId);
    ser.addLong(regionId);
    ser.addLong(cityId);
    this.client.send(ser);
  }
  /**
   * The offset is written after the search criteria, and the search-results reply carries an
   * offset back as well.
   */
  public void searchProfiles(Session session, SearchProfile searchProfile, Integer offset) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.SEARCH_PROFILE);
    ser.writeSearchProfile(searchProfile);
    ser.addInteger(offset);
    this.client.send(ser);
  }
  public void requestModerationsList(Session session, UserProfile client, Integer localeId, ClosedChatroom room) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.GET_MODERATIONS_LIST);
    ser.writeRoomInfo(client);
    ser.addInteger(localeId);
    // The serializer that already holds the type, user and locale id is wrapped so the room is
    // appended after them; the wrapper, not ser, is what gets sent.
    ModeratorClient moderation = new ModeratorClient(ser);
    moderation.writeMessage(room);
    this.client.send(moderation);
  }
  /**
   * Requests the cool count for the given user; the reply returns the count as a long.
   */
  public void requestCoolCount(Session session, UserProfile client) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.GET_COOL_COUNT);
    ser.writeRoomInfo(client);
    this.client.send(ser);
  }
  public void requestCoolMyAdvice(Session session, UserProfile client) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.GET_COOL_MY_ADVICE);
    ser.writeRoomInfo(client);
    this.client.send(ser);
  }
  /**
   * Writes the user before the new flag.
   */
  public void setCoolMyAdvice(Session session, UserProfile client, Boolean isCool) {
    ProfileSerializer ser = new ProfileSerializer();
    ser.addEnum(ProfileRequestType.SET_COOL_MY_ADVICE);
    ser.writeRoomInfo(client);
    ser.addBoolean(isCool);
    this.client.send(ser);
  }
}
