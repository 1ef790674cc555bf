/*
 * Holds how an advancement is shown: title, description, icon item, an optional background id, a
 * frame type, three flags and an x/y position. parse builds one from JSON and serializeToJson
 * writes it back with the same keys. write and read carry it over a network buffer in one fixed
 * field order. The position is not part of the JSON. It is set with setPosition after construction
 * and is carried only by the buffer form.
 */
package app.render;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

public class AdvancementDisplay {

   private final Component title;
   private final Component description;
   private final ItemStack icon;
   @Nullable
   private final ByteSource background;
   private final FrameType frame;
   private final boolean showToast;
   private final boolean announceToChat;
   private final boolean hidden;
   /**
    * Stay 0 until setPosition is called. They are the only fields that are not final.
    */
   private float x;
   private float y;

   public AdvancementDisplay(ItemStack icon, Component title, Component description, @Nullable ByteSource background, FrameType frame, boolean showToast, boolean announceToChat, boolean hidden) {
      this.title = title;
      this.description = description;
      this.icon = icon;
      this.background = background;
      this.frame = frame;
      this.showToast = showToast;
      this.announceToChat = announceToChat;
      this.hidden = hidden;
   }

   public void setPosition(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public Component getTitle() {
      return this.title;
   }

   public Component getDescription() {
      return this.description;
   }

   public ItemStack getIcon() {
      return this.icon;
   }

   @Nullable
   public ByteSource getBackground() {
      return this.background;
   }

   public FrameType getFrame() {
      return this.frame;
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public boolean shouldShowToast() {
      return this.showToast;
   }

   public boolean shouldAnnounceToChat() {
      return this.announceToChat;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   /**
    * Requires title and description. The defaults for the optional keys are frame TASK, show_toast
    * true, announce_to_chat true and hidden false. A "background" string becomes a ByteSource only
    * when the key is present.
    */
   public static AdvancementDisplay parse(JsonObject object) {
      MutableComponent title = Component.SERIALIZER.fromJson(object.get("title"));
      MutableComponent description = Component.SERIALIZER.fromJson(object.get("description"));
      // If either component came back null, the whole object is rejected, even when the other one
      // and the icon are valid.
      if (title != null && description != null) {
         ItemStack itemStack = parseIcon(GsonHelper.getAsJsonObject(object, "icon"));
         ByteSource background = object.has("background") ? new ByteSource(GsonHelper.getAsString(object, "background")) : null;
         FrameType frameType = object.has("frame") ? FrameType.byName(GsonHelper.getAsString(object, "frame")) : FrameType.TASK;
         boolean showToast = GsonHelper.getAsBoolean(object, "show_toast", true);
         boolean announceToChat = GsonHelper.getAsBoolean(object, "announce_to_chat", true);
         boolean hidden = GsonHelper.getAsBoolean(object, "hidden", false);
         return new AdvancementDisplay(itemStack, title, description, background, frameType, showToast, announceToChat, hidden);
      } else {
         throw new JsonSyntaxException("Both title and description must be set");
      }
   }

   /**
    * Accepts only an icon object with an "item" key and rejects any "data" key outright. An
    * optional "nbt" string is parsed and attached as the stack's tag.
    */
   private static ItemStack parseIcon(JsonObject object) {
      if (!object.has("item")) {
         throw new JsonSyntaxException("Unsupported icon type, currently only items are supported (add 'item' key)");
      } else {
         ItemKey item = GsonHelper.getAsItem(object, "item");
         if (object.has("data")) {
            throw new JsonParseException("Disallowed data tag found");
         } else {
            ItemStack itemStack = new ItemStack(item);
            if (object.has("nbt")) {
               try {
                  CompoundTag compoundTag = TagParser.parseTag(GsonHelper.convertToString(object.get("nbt"), "nbt"));
                  itemStack.setTag(compoundTag);
               } catch (CommandSyntaxException e) {
                  // Rethrows the tag parser's checked error as a JSON exception, so callers of
                  // parse only have to deal with JSON exceptions.
                  throw new JsonSyntaxException("Invalid nbt tag: " + e.getMessage());
               }
            }

            return itemStack;
         }
      }
   }

   /**
    * The write order must match read exactly: title, description, icon, frame, flags, background
    * if present, x, y. Example: a display with a background, hidden and no toast writes flags 1 |
    * 4 = 5. announceToChat is not written.
    */
   public void write(FriendlyByteBuf buf) {
      buf.writeComponent(this.title);
      buf.writeComponent(this.description);
      buf.writeItem(this.icon);
      buf.writeEnum(this.frame);
      int flags = 0;
      if (this.background != null) {
         flags |= 1;
      }

      if (this.showToast) {
         flags |= 2;
      }

      if (this.hidden) {
         flags |= 4;
      }

      buf.writeInt(flags);
      // The background follows the flags only when bit 1 is set. read checks the same bit, so the
      // two stay aligned.
      if (this.background != null) {
         buf.writeByteSource(this.background);
      }

      buf.writeFloat(this.x);
      buf.writeFloat(this.y);
   }

   public static AdvancementDisplay read(FriendlyByteBuf buf) {
      Component title = buf.readComponent();
      Component description = buf.readComponent();
      ItemStack itemStack = buf.readItem();
      FrameType frameType = buf.readEnum(FrameType.class);
      int flags = buf.readInt();
      // Decodes the bits set in write. A display that round-trips through the buffer always comes
      // back with announceToChat false, because that value is not in the buffer.
      ByteSource background = (flags & 1) != 0 ? buf.readByteSource() : null;
      boolean showToast = (flags & 2) != 0;
      boolean hidden = (flags & 4) != 0;
      AdvancementDisplay displayInfo = new AdvancementDisplay(itemStack, title, description, background, frameType, showToast, false, hidden);
      // Java evaluates arguments left to right, so the first float read becomes x and the second
      // becomes y, matching the write order.
      displayInfo.setPosition(buf.readFloat(), buf.readFloat());
      return displayInfo;
   }

   /**
    * Writes every flag explicitly, even when it equals parse's default. The background appears
    * only when present, and x/y are left out, so parse can read this output back without the
    * position.
    */
   public JsonElement serializeToJson() {
      JsonObject jsonObject = new JsonObject();
      jsonObject.add("icon", this.serializeIcon());
      jsonObject.add("title", Component.SERIALIZER.toJson(this.title));
      jsonObject.add("description", Component.SERIALIZER.toJson(this.description));
      jsonObject.addProperty("frame", this.frame.getName());
      jsonObject.addProperty("show_toast", this.showToast);
      jsonObject.addProperty("announce_to_chat", this.announceToChat);
      jsonObject.addProperty("hidden", this.hidden);
      if (this.background != null) {
         jsonObject.addProperty("background", this.background.toString());
      }

      return jsonObject;
   }

   private JsonObject serializeIcon() {
      JsonObject jsonObject = new JsonObject();
      // Stores the item as its registry key string and the tag as its string form, which parseIcon
      // feeds back through TagParser.
      jsonObject.addProperty("item", Registry.ITEM.getKey(this.icon.getItem()).toString());
      if (this.icon.hasTag()) {
         jsonObject.addProperty("nbt", this.icon.getTag().toString());
      }

      return jsonObject;
   }
}
