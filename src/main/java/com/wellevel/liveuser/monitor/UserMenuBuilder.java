/*
 * Builds the clickable name panel for a user and the context menu behind it, then carries out the
 * chosen menu entry. buildPanel creates a horizontal container tagged with the user and an online
 * flag, an optional online image, and an underlined label whose paint handler is this builder.
 * With monitoring on, the panel is attached to the presence handler, which later keeps the image
 * and flag current. When the label is painted, the user goes either to the caller's callback or
 * into a menu built from the user's relation to the current user, the user-list settings and the
 * moderation id pair. perform dispatches on the chosen item's id string to profile, records, chat,
 * mail, list, moderation and admin actions.
 */
package com.wellevel.liveuser.monitor;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.TextScale;
import com.wellevel.admin.BroadcastDialog;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Platform;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.userlist.UserListEntry;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.liveuser.monitor2.MonitorRequest;
import com.wellevel.mail.tabs.MailPanel;
import com.wellevel.moderation.BanDialog;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.WarnDialog;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.app.features.privatechat.PrivateChatWindow;
import com.wellevel.playroom.GameRecordsPanel;

import java.util.Collection;

public class UserMenuBuilder implements ItemAction, PaintHandler
{
    
    /**
     * Used by buildPanel to cut long names on platforms other than the Java applet and desktop.
     */
    private static final Integer maxNameLength = 10;
    
    /**
     * Detaches, through the presence handler, every panel under root that buildPanel created,
     * using the user stored in each panel's data. The loop ends when findByName finds no panel
     * with that name, and a null root does nothing. Each detach may send an unregister when it
     * removes the user's last panel.
     */
    public static void unregisterLoginPanels( 
        Session session, GameClient client, ComponentContainer root )
    {
        if ( root != null )
        {
            while ( true )
            {
                Component panel = root.findByName( "PAN_LIVE_USER_PAN_LOGIN" );
                if ( panel != null )
                {
                    // renamed so the next lookup finds the next panel
                    panel.setName( "UNREGISTERED_PAN_LOGIN" );
                    UserProfile user = ( UserProfile ) panel.getData().get( "LIVEUSER_BUNDLE_IUSER" );
                    client.getPresenceHandler().detachPanel( session, user, ( ComponentContainer ) panel );
                }
                else break;
            }
        }
    }
        
    /**
     * Sets the online or offline icon from user.getRegistered() and copies the same flag into the
     * panel data, where buildMenu reads it. A panel without the image still gets the flag.
     */
    public static void updateOnlineIndicator( 
        ClientBase uiFactory, ComponentContainer rootPanel, MonitorRequest user )
    {
        Drawable onlineImage = ( Drawable ) rootPanel.findByName( "PAN_LIVE_USER_IMG_ONLINE" );
        if ( onlineImage != null )
        {
            if ( user.getRegistered() ) onlineImage.setIcon( uiFactory.createIcon( "online" ) );
            else onlineImage.setIcon( uiFactory.createIcon( "offline" ) );
            onlineImage.invalidate();
        }
        rootPanel.getData().put( "LIVEUSER_BUNDLE_IS_ONLINE", user.getRegistered() );
    }
    
    private ClientBase uiFactory;
    /**
     * session and client are package-visible because EraseProfileAction reads them through its
     * outer reference.
     */
    Session session;
    GameClient client;
    private UserProfile ownUser, user;
    /**
     * When true, buildPanel adds the online image and attaches the panel for presence updates, and
     * buildMenu restricts online-only items for users shown offline.
     */
    private Boolean monitorEnabled;
    /**
     * When set, painting the label passes the user here instead of opening the menu.
     */
    private UserActionCallback callback;
    private ServiceType gameRecords;
    private String displayName;
    private Boolean truncateName;
    /**
     * Set by each buildPanel call; buildMenu reads the online flag from the latest panel, so
     * buildPanel must run before any menu is built.
     */
    private ComponentContainer rootPanel;
    
    public UserMenuBuilder( ClientBase uiFactory, Session session, 
        GameClient client, UserProfile user, Boolean monitorEnabled, UserActionCallback callback,
        ServiceType gameRecords, String displayName, Boolean truncateName )
    {
        this.uiFactory = uiFactory;
        this.session = session;
        this.client = client;
        // Captured once; the profile item's adult test uses this stored value, while buildMenu
        // fetches the current user again for its own-user check.
        this.ownUser = LoginHandler.getCurrentUser( uiFactory ) ;
        this.user = user;
        this.monitorEnabled = monitorEnabled;
        this.callback = callback;
        this.gameRecords = gameRecords;
        this.displayName = displayName;
        this.truncateName = truncateName;        
    }

    public Component buildPanel()
    {        
        rootPanel = uiFactory.createBoundContainer( Orientation.HORIZONTAL );
        rootPanel.setName( "PAN_LIVE_USER_PAN_LOGIN" );
        rootPanel.getData().put( "LIVEUSER_BUNDLE_IUSER", user );
        // Starts as false; updateOnlineIndicator overwrites it when the presence handler has state
        // for the user.
        rootPanel.getData().put( "LIVEUSER_BUNDLE_IS_ONLINE", false );
        
        if ( monitorEnabled )
        {
            Drawable onlineImage = uiFactory.createDrawable();
            // This name is how updateOnlineIndicator finds the image later.
            onlineImage.setName( "PAN_LIVE_USER_IMG_ONLINE" );
            rootPanel.addComponent( onlineImage );
        }
        
        // truncate long names, except on the Java applet and desktop platforms
        String name = displayName;
        if (
            ( truncateName ) && 
            ( name != null ) &&
            ( uiFactory.getPlatform() != Platform.JAVA_APPLET ) &&
            ( uiFactory.getPlatform() != Platform.JAVA_DESKTOP ) &&
            ( name.length() > UserMenuBuilder.maxNameLength )
        )
        {
            // With truncation on, a 14-character name becomes its first 10 characters, and a name
            // of 10 or fewer characters is kept whole.
            name = name.substring( 0, UserMenuBuilder.maxNameLength );
        }
        
        Label label = uiFactory.createLabel();
        label.setText( name );
        label.setTextScale( TextScale.BIG );
        label.setColor( AppConfig.getStatusColor( user ) );
        label.setFontStyle( FontStyle.UNDERLINED );
        label.setName( "PAN_LIVE_USER_LBL_LOGIN" );
        // paint reads the user from the component it receives, not from this builder's field, so
        // the label must carry it.
        label.getData().put( "LIVEUSER_BUNDLE_IUSER", user );
        label.setPaintHandler( this );
        rootPanel.addComponent( label );
        
        // Attached last, once the image exists, because for an already monitored user attachPanel
        // updates the indicator at once.
        if ( monitorEnabled ) client.getPresenceHandler()
            .attachPanel( session, user, rootPanel );
        
        return rootPanel;
        
    }

    
    @Override
    public void paint( Component component )
    {
        
        UserProfile user = ( UserProfile ) component.getData().get( "LIVEUSER_BUNDLE_IUSER" );
        
        // With no callback the click opens the context menu; otherwise only the callback runs and
        // no menu is built.
        if ( this.callback == null )
        {
            buildMenu( component, user );
        }
        else
        {
            callback.onUserSelected( user );
        }
        
    }

    private void buildMenu( Component component, UserProfile user )
    {
        
        // own is true when the clicked user equals the user getCurrentUser returns. It disables the
        // contact and list items and hides the moderator group.
        Boolean own = LoginHandler.getCurrentUser( uiFactory ).equals( user );
        // buildPanel stores false and updateOnlineIndicator replaces it, so the cast value is not
        // null once buildPanel has run.
        Boolean online = ( Boolean ) rootPanel.getData().get( "LIVEUSER_BUNDLE_IS_ONLINE" );
        // When the pair is null the moderator and admin groups are left out, and the profile item
        // depends only on the adult check.
        ModerationIdPair moderator
            = ModerationEventHandler.getModerationIdPair( uiFactory );
        
        MenuGroup menu = uiFactory.getMenuGroups();
        menu.setLabel( user.getName() );
        
        MenuItem User = uiFactory.createItem( "MENU_USER", Translations.translate( "PAN_LIVE_USER:USER" ), null, this );
        menu.addItem( User );

        // Profile is offered when both the clicked user and the stored current user pass
        // AppConfig.isAdult, or whenever a moderation id pair exists.
        if (( AppConfig.isAdult( user ) && AppConfig.isAdult( ownUser )) || moderator != null )
        {
            User.addSubItem( uiFactory.createItem(
                "MENU_USER_PROFILE", Translations.translate( "PAN_LIVE_USER:PROFILE" ), uiFactory.createIcon( "profile" ), this ) );
        }
        
        User.addSubItem( uiFactory.createItem(
            "MENU_USER_GAME_RECORDS", Translations.translate( "PAN_LIVE_USER:GAME_RECORDS" ), uiFactory.createIcon( "play" ), this ) );
                
        MenuItem Contact = uiFactory.createItem( "MENU_CONTACT", Translations.translate( "PAN_LIVE_USER:CONTACT" ), null, this );
        menu.addItem( Contact );

        MenuItem PrivChat = uiFactory.createItem( "MENU_CONTACT_PRIVCHAT", Translations.translate( "PAN_LIVE_USER:INSTANT_MESSAGE" ), uiFactory.createIcon( "privchat" ), this );
        // Without monitoring the online flag stays false, so the offline test only applies while
        // monitoring is on; the own user is always disabled.
        if ( own || (!online && monitorEnabled )) PrivChat.setEnabled( false );
        Contact.addSubItem( PrivChat );
        
        MenuItem Mail = uiFactory.createItem( "MENU_CONTACT_MAIL", Translations.translate( "PAN_LIVE_USER:SEND_KEYMAIL" ), uiFactory.createIcon( "mail" ), this );
        if ( own ) Mail.setEnabled( false );
        Contact.addSubItem( Mail );
        
        MenuItem List = uiFactory.createItem( "MENU_LIST", Translations.translate( "PAN_LIVE_USER:LIST" ), null, this );
        menu.addItem( List );
        
        // For each list kind, the first state whose settings list contains the user decides
        // whether the item adds, removes, or is a disabled add.
        for ( UserListKind kind : UserListKind.values() )
        {
            
            // the state under which the user is on this list, if any
            UserListEntryState target = null;
            for ( UserListEntryState state : UserListEntryState.values() )
            {
                Collection list =
                    ( Collection ) uiFactory.getSettings().get( "APP_BUNDLE_USERLIST_LIST" + kind + state );
                Boolean contained = false;
                if ( list != null )
                {
                    for ( UserListEntry entry : ( Collection<UserListEntry> ) list )
                    {
                        // Entries match by UserProfile equality on each entry's item.
                        if ( entry.getItem().equals( user ) )
                        {
                            contained = true;
                            break;
                        }
                    }
                }
                if ( contained )
                {
                    target = state;
                    break;
                }
            }
            
            String text = client.getUserListUpdater().getGroupTitle( kind );
            String iconName = client.getUserListUpdater().getGroupKey( kind );
            MenuItem Item;
            if ( target == null )
            {
                Item = uiFactory.createItem(
                    "MENU_LIST_USERLIST_ADD" + kind.ordinal(), 
                    text, uiFactory.createIcon( iconName ), this );
            }
            else if ( target == UserListEntryState.ACCEPTED )
            {
                // Only the ACCEPTED state offers removal, labelled with the translated remove
                // prefix before the group title.
                Item = uiFactory.createItem(
                    "MENU_LIST_USERLIST_REMOVE" + kind.ordinal(), 
                    Translations.translate( "PAN_LIVE_USER:REMOVE" ) + text, uiFactory.createIcon( iconName ), this );
            }
            else 
            {
                // Any other state shows the add item disabled, so a user already listed in that
                // state cannot be added again.
                Item = uiFactory.createItem(
                    "MENU_LIST_USERLIST_ADD" + kind.ordinal(), 
                    text, uiFactory.createIcon( iconName ), this );
                Item.setEnabled( false );
            }
            // For the own user every list item is disabled, whatever state was found.
            if ( own ) Item.setEnabled( false );
            List.addSubItem( Item );
            
        }
        
        // The moderator group is never shown for the own user, unlike the admin group below.
        if ( !own && moderator != null )
        {
            MenuItem Moderator = uiFactory.createItem( "MENU_MODERATOR", Translations.translate( "PAN_LIVE_USER:MODERATOR" ), null, this );
            menu.addItem( Moderator );

            // Nominate needs a positive first id and an adult check on the builder's user field
            // rather than on the clicked user passed in.
            if ( ( moderator.getFirstId() > 0 ) && AppConfig.isAdult( this.user ))
            {
                Moderator.addSubItem( uiFactory.createItem( "MENU_MODERATOR_NOMINATE",
                    Translations.translate( "PAN_LIVE_USER:NOMINATE" ), uiFactory.createIcon( "moderator_nominate" ), this ) );
            }

            // Warn is hidden for users shown offline while monitoring is on; ban, erase and
            // picture items are offered regardless.
            if ( online || !monitorEnabled )
            {
                Moderator.addSubItem( uiFactory.createItem( "MENU_MODERATOR_WARN",
                    Translations.translate( "PAN_LIVE_USER:WARN" ), uiFactory.createIcon( "moderator_moderate" ), this ) );
            }
            
            Moderator.addSubItem( uiFactory.createItem( "MENU_MODERATOR_BAN",
                Translations.translate( "PAN_LIVE_USER:BAN" ), uiFactory.createIcon( "moderator_moderate" ), this ) );
            
            Moderator.addSubItem( uiFactory.createItem( "MENU_MODERATOR_ERASE_PROFILE",
                Translations.translate( "PAN_LIVE_USER:ERASE_PROFILE" ), uiFactory.createIcon( "moderator_moderate" ), this ) );
            
            Moderator.addSubItem( uiFactory.createItem( "MENU_MODERATOR_PORNO_PICTURE",
                Translations.translate( "PAN_LIVE_USER:PORNO_PICTURE" ), uiFactory.createIcon( "pornpic" ), this ) );
            
        }
        
        // The admin group depends only on AppConfig.isSenior of the first id, so it also appears
        // for the own user.
        if ( ( moderator != null ) && AppConfig.isSenior( moderator.getFirstId() ) )
        {
            
            MenuItem Admin = uiFactory.createItem( "MENU_ADMIN", Translations.translate( "PAN_LIVE_USER:ADMIN" ), null, this );
            menu.addItem( Admin );
            
            // The same online rule as warn applies to the three items that act on a connected
            // user; the ads-level override is always offered.
            if ( online || !monitorEnabled )
            {
                Admin.addSubItem( uiFactory.createItem( "MENU_ADMIN_SEND_SERVER_MESSAGE",
                    Translations.translate( "PAN_LIVE_USER:SEND_SERVER_MESSAGE" ), uiFactory.createIcon( "talk" ), this ) );
                
                Admin.addSubItem( uiFactory.createItem( "MENU_ADMIN_FORCE_DISCONNECT",
                    Translations.translate( "PAN_LIVE_USER:FORCE_DISCONNECT" ), uiFactory.createIcon( "disconnect" ), this ) );
                
                Admin.addSubItem( uiFactory.createItem( "MENU_ADMIN_SHOW_INTERSTITIAL_AD",
                    Translations.translate( "PAN_LIVE_USER:SHOW_INTERSTITIAL_AD" ), uiFactory.createIcon( "ads" ), this ) );
            }

            Admin.addSubItem( uiFactory.createItem( "MENU_ADMIN_OVERRIDE_ADS_LEVEL",
                Translations.translate( "PAN_LIVE_USER:OVERRIDE_ADS_LEVEL" ), uiFactory.createIcon( "ads" ), this ) );
            
        }
                
        // The finished menu is attached to the painted component, and selections come back through
        // perform.
        menu.applyTo( component );
        
    }

    @Override
    public void perform( Component component, MenuItem item )
    {

        UserProfile user = ( UserProfile ) component.getData().get( "LIVEUSER_BUNDLE_IUSER" );
        // The moderation id pair is looked up again at click time rather than reused from
        // buildMenu.
        ModerationIdPair moderator
            = ModerationEventHandler.getModerationIdPair( uiFactory );
        
        // Fixed items are matched by exact id; list items are matched by prefix because their ids
        // end with a kind ordinal.
        if ( item.getId().equals( "MENU_USER_PROFILE" ) )
        {
            
            client.getProfileMessenger().requestProfile( session, user );
            
        }
        else if ( item.getId().equals( "MENU_USER_GAME_RECORDS" ) )
        {
            
            GameRecordsPanel panel = new GameRecordsPanel(
                uiFactory, client, session, user );
            panel.showGameRecords( this.gameRecords );
            
        }
        else if ( item.getId().equals( "MENU_CONTACT_PRIVCHAT" ) )
        {
            
            PrivateChatWindow window =
                new PrivateChatWindow(
                    uiFactory, client, session, user );
            window.openWindow( true );
            
        }
        else if ( item.getId().equals( "MENU_CONTACT_MAIL" ) )
        {
            
            MailPanel panel = new MailPanel(
                uiFactory, client, session );
            panel.open( true );
            // The mail panel is opened first and then a new mail addressed to the user's name is
            // started.
            panel.openNewMail( user.getName() );
            
        }
        else if ( item.getId().startsWith( "MENU_LIST_USERLIST_ADD" ) )
        {
            
            // The prefix is stripped and the rest decoded, so MENU_LIST_USERLIST_ADD3 gives 3,
            // which indexes UserListKind.values().
            Integer kind = Integer.decode( item.getId().substring( "MENU_LIST_USERLIST_ADD".length() ) );
            client.getUserListController().add( session,
                UserListKind.values()[ kind ], user );
            
        }
        else if ( item.getId().startsWith( "MENU_LIST_USERLIST_REMOVE" ) )
        {
            
            // The remove prefix is checked separately because ADD ids never start with it;
            // decoding works the same way.
            Integer kind = Integer.decode( item.getId().substring( "MENU_LIST_USERLIST_REMOVE".length() ) );
            client.getUserListController().removeUser( session,
                UserListKind.values()[ kind ], user );
            
        }
        else if ( item.getId().equals( "MENU_MODERATOR_NOMINATE" ) )
        {
            
            client.getModerationClient().getModeratorNominationInfos( session, moderator, user );
            
        }
        else if ( item.getId().equals( "MENU_MODERATOR_WARN" ) )
        {            
            new WarnDialog( uiFactory, session, client, user ).open();           
        }
        else if ( item.getId().equals( "MENU_MODERATOR_BAN" ) )
        {
            new BanDialog( uiFactory, session, client, user ).open();            
        }
        else if ( item.getId().equals( "MENU_MODERATOR_ERASE_PROFILE" ) )
        {
            
            // The CONFIRM_ERASE_PROFILE text, with %1 replaced by the user's name, goes to
            // setSmileyIcon together with the task; the erase request is sent only when the task
            // executes.
            EraseProfileAction task = new EraseProfileAction(
                this, moderator, user );
            String text = Translations.translate( "PAN_LIVE_USER:CONFIRM_ERASE_PROFILE" ).replace( "%1", user.getName() );
            uiFactory.setSmileyIcon( text, task );
            
        }
        else if ( item.getId().equals( "MENU_MODERATOR_PORNO_PICTURE" )  )
        {
            
            client.getModerationClient().getPornPic( session, moderator, user );
            
        }
        else if ( item.getId().equals( "MENU_ADMIN_SEND_SERVER_MESSAGE" ) )
        {
            
            new BroadcastDialog( uiFactory, session, client, user ).show();
            
        }
        else if ( item.getId().equals( "MENU_ADMIN_FORCE_DISCONNECT" ) )
        {
            
            client.getAdminBridge().forceDisconnect( session, moderator, user );
            
        }
        else if ( item.getId().equals( "MENU_ADMIN_SHOW_INTERSTITIAL_AD" ) )
        {
            
            client.getAdsMessenger().showInterstitialAd( session, moderator, user );
            
        }
        else if ( item.getId().equals( "MENU_ADMIN_OVERRIDE_ADS_LEVEL" ) )
        {
            
            client.getAdsMessenger().getUserOverrideAdsLevel( session, moderator, user );
            
        }

    }
    
}
