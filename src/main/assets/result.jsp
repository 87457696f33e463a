<html>
<head><meta charset="utf-8"></head>
<body>
<h3>Ba lá bài của bạn</h3>
###
<p><a href="http://site.example/?rut=lai">Rút bài lần nữa</a></p>
<p><a href="https://play.google.com/store/apps/details?id=com.example.cards#ACTION_VIEW">Thêm ứng dụng hay</a></p>
</body>
</html>
